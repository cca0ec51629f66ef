/*
 * An Android screen that loads one challenge task by `rule_id` and shows it. It lists the task's
 * challenge entries, and shows either a rule image or a rule video. Logged-in users can collect or
 * share the task. Each network call fills a `getJsonBase` option map, attaches a `Handler` and
 * runs asynchronously. The handlers read `msg.arg1 == 0` as success and `msg.obj` as the JSON
 * string, then update the shared fields `itemData`, `arrayAppLists` and `shareruleInfo`.
 * `RequestTaskHandler` feeds `iniData`, which sets up the video player through `init_one`. The
 * lifecycle overrides then pause, resume, rotate and release that player.
 */
package com.braleren.zgz.member.pk;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.adapter.CustomViewPagersAdapter;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.gsyvideoplayer.StandardGSYVideoPlayer;
import com.braleren.zgz.member.activity.upTask_activity;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_challenge_list_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.member.bean.single_task_list_info;
import com.braleren.zgz.member.view.MyViewPager;
import com.braleren.zgz.member.view.NoScrollListview;
import com.braleren.zgz.member.view.RoundAngleImageView;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * 挑战
 */
public class pk_tiaozhan_activity extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * Built with this activity at construction. The share cases in `onClick` call it with the
     * platform key and the fields of `shareruleInfo`.
     */
    SharePlatform sharePlatform = new SharePlatform(this);
    private RoundAngleImageView pktz_rule_img;
    private View cj_l;
    private LinearLayout nodata_l, dibu_l;
    private MyViewPager view_pager;
    private CustomViewPagersAdapter pagesAdapter;
    public LayoutInflater inflater;
    /**
     * `viewList`, `arrayAppLists` and `appListadapters` are parallel lists indexed by page number
     * (`iCurrentRoll`). `initView` adds exactly one entry to each, so index 0 is the only page
     * that exists.
     */
    public ArrayList<View> viewList;

    public int strCurrentPage = 0;
    public NoScrollListview listView;

    private RefreshLayout mRefreshLayout;


    public ArrayList<pk_tz_Adapter> appListadapters;
    public ArrayList<ArrayList<single_challenge_list_info>> arrayAppLists
            = new ArrayList<>();
    public EasyPopup mCirclePop;
    /**
     * Starts as an empty object and is replaced in `ShareInfoHandler` just before the share popup
     * opens. The share buttons read their title, text, icon and link from it.
     */
    private single_shareruleInfo_info shareruleInfo = new single_shareruleInfo_info();
    private TextView tv_pkTitle, tvPKVideoStr;
    private ImageView pfsc_im, pkfx_im;

    /*-----------------------------------所有详情需要的数据------------------------------------------*/
    private TextView task_intro, task_detail;
    /**
     * Set once playback starts preparing; onDestroy and onConfigurationChanged check it.
     */
    private boolean isPlay;
    /**
     * Set in `onPause` and cleared in `onResume`. `onConfigurationChanged` forwards rotation to
     * the player only while `isPlay` is true and this flag is false.
     */
    private boolean isPause;
    protected int oldPosition = 0;
    /**
     * Index of the current page. It picks the list, adapter and view the handler updates, and it
     * picks the request path in `getdata`.
     */
    protected int iCurrentRoll = 0;
    private StandardGSYVideoPlayer detailPlayer;

    private OrientationUtils orientationUtils;
    /**
     * While true, `RequestTaskHandler` clears the current page's list before adding the response
     * entries, so a reload replaces the list instead of appending to it.
     */
    private boolean isRefresh;
    /**
     * Replaced in `onCreate` by the `rule_id` extra, which is null if the intent lacks it. It is
     * sent with the task, collect and share requests.
     */
    private String rule_id = "";
    /**
     * Starts empty, may be replaced by the intent's `task_list` extra, then by each successful
     * task response. `iniData` renders from it, and the bottom bar passes it on to
     * `upTask_activity`.
     */
    private single_task_list_info itemData=new single_task_list_info();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pk_tiaozhan_activity);
        PrepareComponents();
        ImmersionBar.with(this).statusBarColor(R.color.green_bg)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // `view_pager` must be found before `initView`, which sets its adapter and page listener.
        view_pager = findViewById(R.id.view_pager);
        rule_id = getIntent().getStringExtra("rule_id");
        // The extra is cast only when present, so without it `itemData` keeps its empty default.
        if(getIntent().getSerializableExtra("task_list")!=null){
            itemData= (single_task_list_info) getIntent().getSerializableExtra("task_list");

        }
        initView();
        // Starts the first asynchronous load for page 0. The views are filled later, when
        // `RequestTaskHandler` receives the reply.
        getdata(0);
        view_pager.setCurrentItem(iCurrentRoll);

    }


    private void initView() {
        dibu_l = findViewById(R.id.dibu_l);
        pfsc_im = findViewById(R.id.pfsc_im);//收藏
        pkfx_im = findViewById(R.id.pkfx_im);//分享
        nodata_l = findViewById(R.id.nodata_l);//无数据展示
        tvPKVideoStr = findViewById(R.id.tv_pkVideoStr);
        detailPlayer = findViewById(R.id.detail_player);//视频窗口
        pktz_rule_img = findViewById(R.id.pktz_rule_img);
        cj_l = findViewById(R.id.d_l);
        task_intro = findViewById(R.id.task_intro);
        task_detail = findViewById(R.id.task_detail);
        tv_pkTitle = findViewById(R.id.tv_pkTitle);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.jigou_refresh);
        viewList = new ArrayList<>();
        appListadapters = new ArrayList<pk_tz_Adapter>();
        // The loop runs once. The refresh and click listeners are set inside it, so extra
        // iterations would just overwrite them, and the last one set would win.
        for (int i = 0; i < 1; i++) {

            View viewContainer = getLayoutInflater().inflate(R.layout.layout_pktiaozhan_listview, null);
            NoScrollListview subListView = (NoScrollListview) viewContainer.findViewById(R.id.policylist);
            subListView.setTag(i);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                    // Pull-to-refresh marks a refresh and reloads the current page.
                    // `finishRefresh` ends the animation at once, because the request only
                    // completes later in the handler.
                    isRefresh = true;
                    strCurrentPage = 0;
                    getdata(iCurrentRoll);
                    refreshLayout.finishRefresh();
                }
            });
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                    // Loading more only stops the animation; no further page is requested.
                    refreshLayout.finishLoadmore();

                }
            });

            pfsc_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When `Const.login_name` equals the empty string, the login screen opens
                    // instead of sending the collect request.
                    if("".equals(Const.login_name)) {
                        Intent intent= new Intent(pk_tiaozhan_activity.this,login_activity.class);
                        startActivity(intent);
                    }else{    setShouChang();}

                }
            });

            pkfx_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if("".equals(Const.login_name)) {
                        Intent intent= new Intent(pk_tiaozhan_activity.this,login_activity.class);
                        startActivity(intent);
                    }else{  getShareInfo(rule_id);}

                }

            });


            // The same list object goes to both the adapter and `arrayAppLists`. So the handler's
            // `clear` and `addAll` on `arrayAppLists` change what the adapter shows, once
            // `notifyDataSetChanged` is called.
            ArrayList<single_challenge_list_info> appList = new ArrayList<single_challenge_list_info>();

            pk_tz_Adapter adapter = new pk_tz_Adapter(
                    pk_tiaozhan_activity.this,
                    appList

            );

            subListView.setAdapter(adapter);

            arrayAppLists.add(appList);
            appListadapters.add(adapter);
            viewList.add(viewContainer);
        }

        // Points `listView` at the list inside the current page. `onPageSelected` re-points it on
        // every page change.
        listView = viewList.get(iCurrentRoll).findViewById(R.id.policylist);
        view_pager.setOnPageChangeListener(onpgchange);
        pagesAdapter = new CustomViewPagersAdapter(viewList);
        view_pager.setAdapter(pagesAdapter);


        // With a login name set, the bottom bar opens `upTask_activity` with the latest
        // `itemData`. That is the server's task once a response has arrived, otherwise the
        // intent's copy.
        dibu_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("".equals(Const.login_name)) {
                    Intent intent= new Intent(pk_tiaozhan_activity.this,login_activity.class);
                    startActivity(intent);
                }else{
                    Intent intent= new Intent(pk_tiaozhan_activity.this,upTask_activity.class);
                    intent.putExtra("info",itemData);
                    startActivity(intent);
                }


            }
        });
    }




    /**
     * The parameter hides the field of the same name. Page 0 sends `getTask` without an `orderby`
     * value. Any other index goes through `getTaskRequest` with `examine_time`. Both paths reply
     * to `RequestTaskHandler`. For example, `onCreate` calls `getdata(0)`, so no `orderby` is
     * sent.
     */
    private void getdata(int iCurrentRoll){


            if (iCurrentRoll == 0) {
                getJsonBase get = new getJsonBase();
                get.optmap.put("login_name", Const.login_name);
                get.optmap.put("ctlname", "task_task");
                get.optmap.put("method", "getTask");
                get.optmap.put("rule_id",rule_id);

                get.dataHandler = RequestTaskHandler;//赋值处理器

                get.RunDataAsync();//开启数据处理线程
            }
        else{
            getTaskRequest("examine_time");
        }
        }







    /**
     * Called from `onPageSelected` with the new page index. The switch has only a default branch,
     * so no position leads to any action beyond `resetImgs`.
     */
    protected void setCurrentbtnbg(int position) {
        int iSelectClor = getResources().getColor(R.color.dominant);
        resetImgs();

        switch (position) {
            default:
                break;
        }
    }

    private void resetImgs() {
        int iline = getResources().getColor(R.color.bg_line_white);
        int itext = getResources().getColor(R.color.font_1);

    }

    /**
     * Listens for page changes. Only `onPageSelected` does work: it resets refresh state, records
     * the index, re-points `listView` and reloads that page. Any exception it throws is swallowed.
     */
    private ViewPager.OnPageChangeListener onpgchange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                isRefresh = true;
                strCurrentPage = 0;
                iCurrentRoll = position;

                // Looks the list up again in the newly selected page, so later code reading
                // `listView` sees that page.
                listView = viewList.get(iCurrentRoll).findViewById(R.id.policylist);
                setCurrentbtnbg(iCurrentRoll);
                oldPosition = position;

                getdata(iCurrentRoll);
            } catch (Exception ex) {
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    //---------------------------------------获取网络的数据-----------------------------------------------------------------
    private Handler RequestTaskHandler = new Handler() {
        // A no-argument `Handler` created as a field binds to the thread that builds the activity,
        // so these callbacks run on the main thread and can touch views.
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0)//是否请求成功
                {
                    // A null body skips all parsing, but the empty-state check below still runs.
                    if (msg.obj != null) {
                        String strResult = (String) msg.obj;
                        single_base_info<single_task_list_info>  responseInfo = JSON.parseObject(strResult, new TypeReference<single_base_info<single_task_list_info>>(){});
                        if ("succ".equals(responseInfo.getStatus())) {
                            // Without a refresh flag, the entries are appended after those already
                            // in the list.
                            if (isRefresh) {
                                arrayAppLists.get(iCurrentRoll).clear();
                            }
                            single_task_list_info info1 = responseInfo.getData();
                            // A null `challenge_list` makes `addAll` throw a
                            // `NullPointerException`. The catch turns that into the "系统错误" toast,
                            // and `itemData` and the views are not updated.
                            ArrayList<single_challenge_list_info> challenge_list= info1.getChallenge_list();

                            arrayAppLists.get(iCurrentRoll).addAll(challenge_list);
                            itemData=info1;

                            appListadapters.get(iCurrentRoll).notifyDataSetChanged();
                            // Runs only after the list and `itemData` are updated, so it renders
                            // the task from this response.
                            iniData();



                        } else {
                            Tools.ShowToast(responseInfo.getMsg());
                        }
                    }
                } else {
                    Tools.ShowToast("系统错误");//通信提示框
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");
            }
            //如果没有挑战数据
            if (arrayAppLists.get(iCurrentRoll).size() == 0) {
                // Reached after every reply, failed ones included. A first load that fails or
                // returns no entries shows the no-data view and hides the video label.
                nodata_l.setVisibility(View.VISIBLE);
                tvPKVideoStr.setVisibility(View.GONE);
            } else {
                nodata_l.setVisibility(View.GONE);
                tvPKVideoStr.setVisibility(View.VISIBLE);

            }

            return;
        }
    };

    //---------------------------------------------获取任务规则列表-----------------------------------------------------------------
    private void getTaskRequest(String orderby) {
        // Same request as the page-0 path in `getdata`, plus the `orderby` key. It also replies to
        // `RequestTaskHandler`, which writes into the current page's list.
        getJsonBase get = new getJsonBase();
        get.optmap.put("login_name", Const.login_name);
        get.optmap.put("ctlname", "task_task");
        get.optmap.put("method", "getTask");
        get.optmap.put("rule_id",rule_id);
        get.optmap.put("orderby", orderby);

        get.dataHandler = RequestTaskHandler;//赋值处理器

        get.RunDataAsync();//开启数据处理线程
    }

    /**
     * A `collect_status` of "1" sets `btn_pkfav` and "0" sets `btn_pkfaved`. Any other value, null
     * included, leaves the background unchanged.
     */
    private void iniData() {
        if("1".equals(itemData.getCollect_status())){
            pfsc_im.setBackgroundResource(R.drawable.btn_pkfav);
        }else if("0".equals(itemData.getCollect_status())){
            pfsc_im.setBackgroundResource(R.drawable.btn_pkfaved);
        }

        task_intro.setText(itemData.getRule_title());
        tv_pkTitle.setText(itemData.getRule_title());

        // An empty `rule_detail` hides the `seat` block. A null one fails the check, so the block
        // shows with empty text.
        LinearLayout seat=findViewById(R.id.seat);
        if("".equals(itemData.getRule_detail())){
            seat.setVisibility(View.GONE);
        }
        else{
            task_detail.setText(itemData.getRule_detail());
            seat.setVisibility(View.VISIBLE);
        }
        // Shows the image when `rule_type` is "1", or when the image is non-empty and the video
        // URL is empty. Both checks short-circuit before touching `getRule_video()`: when the type
        // is "1", or when the image is "". Example: type "0" with an image and an empty URL shows
        // the image, and the next branch is skipped. A type other than "0" or "1" that fails both
        // conditions leaves both views as they were.
        if("1".equals(itemData.getRule_type())|| ( !"".equals(itemData.getRule_image())&&"".equals(itemData.getRule_video().getVideo_url()))){
            detailPlayer.setVisibility(View.GONE);
            pktz_rule_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(itemData.getRule_image()).into(pktz_rule_img);

        }
        // With type "0", a null getRule_video() throws here. iniData runs inside the handler's
        // try, so that ends as the "系统错误" toast.
        if("0".equals(itemData.getRule_type())&& !"".equals(itemData.getRule_video().getVideo_url())){
            // Rebuilds the player each time this branch runs, which happens on every successful
            // task response that has a video.
            init_one(itemData.getRule_video().getVideo_url());
            detailPlayer.setVisibility(View.VISIBLE);
            pktz_rule_img.setVisibility(View.GONE);
        }




    }

    //---------------------------------------------收藏任务-----------------------------------------------------------------
    private void setShouChang() {
        // Sends `saveCollect` for `rule_id` as a task. The reply goes to `ShouChangHandler`.
        getJsonBase get = new getJsonBase();
        get.optmap.put("login_name", Const.login_name);
        get.optmap.put("ctlname", "userextend_interact_collect");
        get.optmap.put("method", "saveCollect");
        get.optmap.put("obj_id",rule_id);
        get.optmap.put("collect_type", "task");//收藏方式

        get.dataHandler = ShouChangHandler;//赋值处理器

        get.RunDataAsync();//开启数据处理线程
    }

    /**
     * On a success status, the button is always set to the collected image; nothing here switches
     * it back. Any other status shows the server's message.
     */
    private Handler ShouChangHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 != 0)//是否请求成功
                {
                    Tools.ShowToast("系统错误");//通信提示框
                    return;
                }
                if (msg.obj == null) {
                    return;
                }
                String strResult = (String) msg.obj;
                single_base_info  responseInfo = JSON.parseObject(strResult, new TypeReference<single_base_info>(){});
                if ("succ".equals(responseInfo.getStatus())) {
                    pfsc_im.setBackgroundResource(R.drawable.btn_pkfaved);
                    Tools.ShowToast("收藏成功");//通信提示框


                } else {
                    Tools.ShowToast(responseInfo.getMsg());
                }
            } catch (Exception ex) {
                Tools.ShowToast("系统错误");
            }

            return;
        }
    };
    /*------------------------------------------------分享信息-------------------------------------------------------------*/
    @Override
    public void onClick(View v) {
        // Handles clicks from the share popup's buttons, which `setFenXiangOnPopupViewClick`
        // registers. The four share cases pass the same four `shareruleInfo` fields and differ
        // only in the platform key. Every case dismisses `mCirclePop`, which is set before these
        // buttons exist.
        switch (v.getId()) {
            case R.id.weixin_l:
                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;

            case R.id.pengyou_l:
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;

            case R.id.fuzhi_l:
                // Copies only the share URL as plain text, then confirms with a long toast.
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clip.setText(shareruleInfo.getShare_url());// 复制
                Toast.makeText(this, "复制成功，可以发给朋友们了",
                        Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
                break;


            case R.id.tv_quxiao:
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qz_l:
                sharePlatform.share("Qzone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;

        }
    }

    /**
     * 设置popup点击
     *
     * @param popup
     */
    private void setFenXiangOnPopupViewClick(EasyPopup popup) {
        ((TextView) (popup.findViewById(R.id.title))).setText("分享任务");
        // Each button routes to this activity's `onClick` switch by view id. The popup's content
        // view must already be set for these lookups to work.
        popup.findViewById(R.id.weixin_l).setOnClickListener(this);
        popup.findViewById(R.id.pengyou_l).setOnClickListener(this);
        popup.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        popup.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        popup.findViewById(R.id.qq_l).setOnClickListener(this);
        popup.findViewById(R.id.qz_l).setOnClickListener(this);


    }

    //---------------------------------------------获取分享信息-----------------------------------------------------------------
    private void getShareInfo(String rule_id) {
        // Requests share info of type "1" for the given rule. The reply goes to
        // `ShareInfoHandler`, which opens the popup.
        getJsonBase get = new getJsonBase();
        get.optmap.put("login_name", Const.login_name);
        get.optmap.put("ctlname", "app_base");
        get.optmap.put("method", "getShareInfo");
        get.optmap.put("sharerule_type", "1");
        get.optmap.put("rule_id", rule_id);

        get.dataHandler = ShareInfoHandler;//赋值处理器

        get.RunDataAsync();//开启数据处理线程
    }

    /**
     * A failed request, a null body or a non-success status returns with no message. Only an
     * exception, such as a null data object, shows `pop_err_wrong`. The popup opens only on
     * success.
     */
    private Handler ShareInfoHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 != 0)//是否请求成功
                {
                    return;
                }
                if (msg.obj == null) {
                    return;
                }
                String strResult = (String) msg.obj;

                single_base_info<singe_fx_info> responseInfo = JSON.parseObject(strResult, new TypeReference<single_base_info<singe_fx_info>>(){});

                if ("succ".equals(responseInfo.getStatus())) {
                    singe_fx_info data = responseInfo.getData();
                    shareruleInfo = data.getShareruleInfo();
                    openFenXiangPopupWindow(cj_l);

                }
            } catch (Exception ex) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * 打开分享弹出层
     *
     * @param anchorView
     */
    private void openFenXiangPopupWindow(View anchorView) {
        // Dismisses any earlier popup, so repeated share taps don't stack windows.
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        // Builds a full-width popup whose height is 200dp converted to pixels, with a half-dimmed
        // background. An outside tap closes it.
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }


    /*-------------------------------------------------视频显示------------------------------------------------------------------------------*/
    private void init_one(String videoUrl) {
        //增加封面
        ImageView imageView = new ImageView(this);
        // The cover is a frame taken at 6000 microseconds, which is 6 ms into the video, cropped
        // to fill the view.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadVideoScreenshot(this,videoUrl,imageView,6000*1);

        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
//隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
//设置旋转
        if (orientationUtils != null) {
            // `init_one` can run once per task response, so the previous orientation listener is
            // released before a new one is made.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, detailPlayer);


        // Rotation stays off until `onPrepared` turns it on, so the screen does not rotate before
        // playback is ready.
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // Marks playback as started. This makes `onDestroy` release the player and
                        // lets `onConfigurationChanged` forward rotation.
                        isPlay = true;
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏

                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when the player leaves fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player turns auto-rotation off, and unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        // The fullscreen button first rotates through `orientationUtils`, then opens the player
        // full-window. It relies on `init_one` having set `orientationUtils` first.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(pk_tiaozhan_activity.this, true, true);

            }
        });
    }
    @Override
    public void onBackPressed() {
        // Restores portrait first. If the player was full-window, `backFromWindowFull` returns
        // true and the back press ends here without closing the screen.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current, inline or fullscreen, before the activity pauses.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the current player. The false argument is passed through to the player library
        // unchanged.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if playback ever started preparing.
        if (isPlay) {
            // `getCurrentPlayer` returns the active player, fullscreen or inline, so that one is
            // released.
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Passes the new configuration, together with `orientationUtils`, to the player so it
            // can enter or leave fullscreen on rotation.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Loads one video frame into `imageView` with Glide. `frameOf` picks the time in microseconds,
     * and `OPTION_CLOSEST` takes the frame closest to that time rather than only a sync frame. The
     * same drawable serves as both the placeholder and the error image.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.error(R.drawable.zhanwei_zp);
        requestOptions.placeholder(R.drawable.zhanwei_zp);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // `getBytes` with a charset name throws a checked
                    // `UnsupportedEncodingException`, hence the try.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;//这里把这一帧返回就好了,这里其实有图片已经出来了
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

}

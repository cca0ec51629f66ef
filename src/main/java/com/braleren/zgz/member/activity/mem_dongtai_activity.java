/*
 * Shows a paged, pull-to-refresh list of dynamic posts fetched from the server, using the current
 * login name, the student_id held in GlobalData and the dynamicType passed in the intent.
 * getDynamicRequest sends the page index held in strCurrentPage, and RequestgetDynamicHandler
 * merges the reply into the dynamicInfo list that the adapter shares, clearing it first when
 * isRefresh is set. EventBus messages posted elsewhere update like and comment counters, start
 * deletion behind a confirm dialog, load share data and set up fullscreen video orientation. A
 * successful share reply stores shareruleInfo and opens a popup whose buttons reach onClick. Video
 * playback is paused and released through GSYVideoManager on scrolling, pause, back and destroy.
 */
package com.braleren.zgz.member.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.gsyvideoplayer.StandardGSYVideoPlayer;
import com.braleren.zgz.member.adapter.dongtai_Adapter;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_dynamicInfo_info;
import com.braleren.zgz.member.bean.single_jigou_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the click listener for every share popup button, so onClick tells them apart
 * only by view id.
 */
public class mem_dongtai_activity extends AbstractCwdtActivity implements View.OnClickListener {


    private RefreshLayout mRefreshLayout;
    private ListView Policylist;

    private dongtai_Adapter jigouAdapter;
    private LinearLayout no_data_region;
    private TextView no_data_describe;
    //动态类型
    private String dynamicType = "";
    /**
     * Anchor view for the share popup; it is looked up in initView after the first request is
     * sent, and it is read only when a share reply arrives.
     */
    private View cj_l;
    public EasyPopup mCirclePop;
    SharePlatform sharePlatform = new SharePlatform(this);
    /**
     * Zero-based page index sent as the page parameter; load-more raises it, and an empty or
     * failed reply lowers it again.
     */
    public int strCurrentPage = 0;//当前页
    public ArrayList<single_dynamicInfo_info> dynamicInfo = new ArrayList<>();//动态数据
    /**
     * Total page count as a string from the last successful data reply; load-more parses it with
     * Integer.parseInt, so it has to stay numeric.
     */
    private String pages = "0";//总页数
    private OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer detailPlayer1;
    /**
     * When true, the next non-empty reply replaces the list instead of appending to it;
     * pull-to-refresh and a successful delete set it, load-more clears it.
     */
    private boolean isRefresh;
    /**
     * Holds the id from the last delete_tv event until the confirm dialog's right button hands it
     * to getupdateRequest.
     */
    private String Deldynamic_id;
    //分享规则
    private single_shareruleInfo_info shareruleInfo = new single_shareruleInfo_info();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mem_dongtai_activity);
        this.PrepareComponents();
        // Registered here and unregistered in onDestroy; the Event method receives posts on the
        // main thread.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black).init();
        Intent intent = getIntent();
        // A missing title extra falls back to the default heading.
        if (intent.getStringExtra("title")!=null){
            SetAppTitle(intent.getStringExtra("title"));
        }else {
            SetAppTitle("我的动态");
        }
        // getStringExtra returns null when the extra is absent, and that value is put into the
        // request map unchanged.
        dynamicType = intent.getStringExtra("dynamicType");
        initView();
    }

    /**
     * The list, adapter and listeners are prepared before the first request, so the reply already
     * has an adapter to notify.
     */
    private void initView() {
        PreparePullListView();
        setData();

        cj_l = this.findViewById(R.id.cj_l);


    }

    private void setData() {

        getDynamicRequest();

    }

    /**
     * Each action is tested by its own if, not an else chain; for every action except Fullscreen
     * the message carries a dynamic id, and Fullscreen ignores the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if ("dtfx".equals(event.getAction())) {
            //动态分享
            getShareInfo(event.getMessage().toString());

        }
        if ("dz".equals(event.getAction())) {
            //点赞
            for (int i = 0; i < dynamicInfo.size(); i++) {
                // Every entry with a matching id is updated, and the adapter is notified once per
                // match. Example: a thumbsup_num of "4" is stored as "5" and the status as "0".
                if (((String)event.getMessage()).equals(dynamicInfo.get(i).getDynamic_id())){
                    dynamicInfo.get(i).setThumbsup_status("0");
                    // Integer.parseInt needs a numeric count string; a non-numeric value throws
                    // out of this subscriber.
                    int dzzjNum = Integer.parseInt(dynamicInfo.get(i).getThumbsup_num())+1;
                    dynamicInfo.get(i).setThumbsup_num(dzzjNum+"");
                    jigouAdapter.notifyDataSetChanged();
                }
            }


        }
        if ("addComment".equals(event.getAction())) {
            //评论
            for (int i = 0; i < dynamicInfo.size(); i++) {
                if (((String)event.getMessage()).equals(dynamicInfo.get(i).getDynamic_id())){
                    int plzjNum = Integer.parseInt(dynamicInfo.get(i).getComment_num())+1;
                    dynamicInfo.get(i).setComment_num(plzjNum+"");
                    jigouAdapter.notifyDataSetChanged();
                }
            }

        }
        if ("delComment".equals(event.getAction())) {
            //删除评论
            for (int i = 0; i < dynamicInfo.size(); i++) {
                if (((String)event.getMessage()).equals(dynamicInfo.get(i).getDynamic_id())){
                    // Clamped at zero: a stored count of "0" would give -1 and is written back as
                    // "0".
                    int plzjNum = Integer.parseInt(dynamicInfo.get(i).getComment_num())-1;
                    if (plzjNum<=0){
                        plzjNum=0;
                    }
                    dynamicInfo.get(i).setComment_num(plzjNum+"");
                    jigouAdapter.notifyDataSetChanged();
                }
            }

        }
        if ("delete_tv".equals(event.getAction())) {
            //删除
            Deldynamic_id = event.getMessage().toString();
            // Deletion waits for the user; the id is kept in a field because the dialog callback
            // runs later.
            Mydialog("确定要删除么？", "取消", "确定");
        }
        if ("Fullscreen".equals(event.getAction())) {
            //全屏监听
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            orientationUtils = new OrientationUtils(this, detailPlayer1);

        }


    }

    /**
     * 删除确认弹框
     * */
    private void Mydialog(String title, String leftstr, String rightstr) {

        // Only the right button sends the delete request; the left and close buttons just dismiss
        // the dialog.
        MyDialog dialog = new MyDialog(this, R.style.MyDialog, title, leftstr, rightstr, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                getupdateRequest(Deldynamic_id);
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 删除动态
     */
    private void getupdateRequest(String delid) {
        // Sends updateDynamic to the train_community controller with the login name and the
        // dynamic id; the reply goes to getupdateRequestDynamicHandler.
        getJsonBase RequestgetDynamic = new getJsonBase();
        RequestgetDynamic.optmap.put("login_name", Const.login_name);
        RequestgetDynamic.optmap.put("ctlname", "train_community");
        RequestgetDynamic.optmap.put("method", "updateDynamic");
        RequestgetDynamic.optmap.put("dynamic_id", delid);
        RequestgetDynamic.dataHandler = getupdateRequestDynamicHandler;
        RequestgetDynamic.RunDataAsync();
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so it runs on
     * the main thread's looper and may touch views.
     */
    private Handler getupdateRequestDynamicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {

                // arg1 of 0 marks a completed request with the reply text in obj; a null obj is
                // ignored without any toast.
                if (msg.arg1 == 0) {
                    if (null == msg.obj)
                        return;
                    single_base_info<String> userInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<String>>() {
                    });
                    if ("succ".equals(userInfo.getStatus())) {
                        // On success the list is reloaded from page 0 in replace mode, and
                        // minedeleteSucc is posted so other subscribers can react to the deletion.
                        isRefresh = true;
                        strCurrentPage = 0;
                        getDynamicRequest();//刷新本页
                        getDynamicRequest();//刷新本页
                        EventBus.getDefault().post(new MessageEvent("", "minedeleteSucc"));
                        Tools.ShowToast("删除成功");
                    } else {
                        //失败
                        Tools.ShowToast(userInfo.getMsg());
                        return;
                    }

                } else {
                    // A non-zero arg1 and any exception, such as unparsable JSON, both show the
                    // same error toast.
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }
        }
    };


    //初始化listview
    private void PreparePullListView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.jigou_refresh);
        Policylist = (ListView) findViewById(R.id.jigou_policylist);
        no_data_region = (LinearLayout) findViewById(R.id.no_data_region);
        no_data_describe = findViewById(R.id.no_data_describe);
        // The adapter receives the dynamicInfo list itself, so handlers change that list in place
        // and then call notifyDataSetChanged instead of handing over a new list.
        jigouAdapter = new dongtai_Adapter(this, dynamicInfo);
        Policylist.setAdapter(jigouAdapter);
        Policylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                single_dynamicInfo_info item = (single_dynamicInfo_info) view.getTag();

            }
        });


        // finishRefresh is called right after the request is queued, so the refresh indicator
        // closes before the asynchronous reply arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                isRefresh = true;
                strCurrentPage = 0;//当前页
                getDynamicRequest();
                refreshlayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //获取更多
                strCurrentPage += 1;
                isRefresh = false;
                // The page index is raised before this check, and a request is sent only while it
                // stays below the total. Example: with pages "3", indices 1 and 2 are fetched; the
                // next pull sets 3 and sends nothing.
                if (Integer.parseInt(pages) > strCurrentPage) {
                    getDynamicRequest();
                }
                // The load-more indicator is closed at once, whether or not a request was sent.
                refreshlayout.finishLoadmore();
            }
        });
        // Releases the playing video once its row scrolls out of view, unless the player is in
        // full screen.
        Policylist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index just past the last visible row, used for plays tagged ListNormalAdapter22.
                // Example: first row 4 with 5 visible gives 9, so a playing position of 3 or 10
                // counts as off-screen, while 9 does not.
                int lastItem = firstVisibleItem + visibleItemCount;
                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter22")
                            && (position < firstVisibleItem || position > lastItem)) {
                        //播放项已滑出可见区域
                        //是否全屏
                        if (GSYVideoManager.isFullState(mem_dongtai_activity.this)) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        // The adapter is notified so the rows rebind after all videos are
                        // released.
                        jigouAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 从服务器拉取数据
     */
    private void getDynamicRequest() {
        // Sends getDynamic to train_community with the login name, student id, dynamicType and
        // current page index; RequestgetDynamicHandler then uses isRefresh to choose between
        // replacing and appending.
        getJsonBase RequestgetDynamic = new getJsonBase();
        RequestgetDynamic.optmap.put("login_name", Const.login_name);
        RequestgetDynamic.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        RequestgetDynamic.optmap.put("ctlname", "train_community");
        RequestgetDynamic.optmap.put("method", "getDynamic");
        RequestgetDynamic.optmap.put("dynamicType", dynamicType);
        RequestgetDynamic.optmap.put("page", strCurrentPage + "");
        RequestgetDynamic.dataHandler = RequestgetDynamicHandler;
        RequestgetDynamic.RunDataAsync();
    }


    private Handler RequestgetDynamicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {

                // arg1 of 0 means the request completed; every other outcome below ends in the
                // placeholder view with the page index stepped back.
                if (msg.arg1 == 0) {
                    if (null == msg.obj)
                        return;
                    single_base_info<single_jigou_info> userInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_jigou_info>>() {
                    });
                    if ("succ".equals(userInfo.getStatus())) {
                        if (userInfo.getData() != null && !"".equals(userInfo.getData())) {
                            single_jigou_info jigouInfo = userInfo.getData();//实例数据
                            ArrayList<single_dynamicInfo_info> dynamicInfo_item = jigouInfo.getDynamicInfo();
                            // pages is taken from every successful data reply, even one with an
                            // empty list, and later gates load-more.
                            pages = jigouInfo.getDynamicPages();
                            // A null dynamic list throws here and lands in the catch below, which
                            // shows the error placeholder.
                            if (dynamicInfo_item.size() != 0) {
                                no_data_region.setVisibility(View.INVISIBLE);
                                Policylist.setVisibility(View.VISIBLE);
                                // The list is cleared only after a non-empty reply, so a refresh
                                // that returns nothing keeps the old rows in memory while the list
                                // view is hidden.
                                if (isRefresh) {
                                    dynamicInfo.clear();
                                }
                                dynamicInfo.addAll(dynamicInfo_item);
                                jigouAdapter.notifyDataSetChanged();

                            } else {
                                // The placeholder shows the server message when one is given;
                                // otherwise it keeps its previous text.
                                no_data_region.setVisibility(View.VISIBLE);
                                Policylist.setVisibility(View.GONE);
                                // Stepping back lets the next load-more ask for the same index
                                // again. Example: load-more moves 2 to 3, and an empty reply
                                // returns it to 2.
                                strCurrentPage = strCurrentPage - 1;//没数据退回页数
                                if (userInfo.getMsg() != null) {
                                    no_data_describe.setText(userInfo.getMsg());
                                }

                            }


                        } else {
                            no_data_region.setVisibility(View.VISIBLE);
                            Policylist.setVisibility(View.GONE);
                            strCurrentPage = strCurrentPage - 1;//没数据退回页数
                            if (userInfo.getMsg() != null) {
                                no_data_describe.setText(userInfo.getMsg());
                            }


                        }
                    } else {
                        no_data_region.setVisibility(View.VISIBLE);
                        Policylist.setVisibility(View.GONE);
                        strCurrentPage = strCurrentPage - 1;//没数据退回页数
                        if (userInfo.getMsg() != null) {
                            no_data_describe.setText(userInfo.getMsg());
                        }

                    }


                } else {
                    // A non-zero arg1 shows the placeholder with a fixed error text instead of a
                    // server message.
                    no_data_region.setVisibility(View.VISIBLE);
                    Policylist.setVisibility(View.GONE);
                    strCurrentPage = strCurrentPage - 1;//没数据退回页数
                    no_data_describe.setText("系统错误");
                }
            } catch (Exception e) {
                // Parse failures and other exceptions take the same path as a failed request.
                no_data_region.setVisibility(View.VISIBLE);
                Policylist.setVisibility(View.GONE);
                strCurrentPage = strCurrentPage - 1;//没数据退回页数
                no_data_describe.setText("系统错误");
            }
        }
    };


    /**
     * 分享模块
     */

    private void openFenXiangPopupWindow(View view) {
        // Any popup still held is dismissed first, so at most one share popup is open at a time.
        closeProgressDialog();
        if (mCirclePop != null)
            mCirclePop.dismiss();

        // The popup is full width and 200 dp tall, dims the background to half, and closes on an
        // outside tap or the back key.
        mCirclePop = EasyPopup.create()
                //设置contentView
                .setContentView(this, R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200f))
                //是否开启背景变暗
                .setBackgroundDimEnable(true)
                //设置背景透明度
                .setDimValue(0.5f)
                //设置弹窗动画
                .setAnimationStyle(R.style.PopupWindow)
                //是否允许点击弹窗外或者按返回键消失
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        // Button listeners are bound on the new popup before it is shown.
        setFenXiangOnPopupViewClick(mCirclePop);

        mCirclePop.showAtAnchorView(cj_l, 1, 0);

    }

    private void setFenXiangOnPopupViewClick(final EasyPopup mCirclePop) {
        mCirclePop.findViewById(R.id.weixin_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.pengyou_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qq_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qz_l).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every share case passes the name, default text, icon and URL of the latest shareruleInfo
        // with a platform key, and every case dismisses the popup after the tap.
        switch (v.getId()) {
            case R.id.qz_l:
                //QQ空间分享
                sharePlatform.share("QZone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                //QQ分享
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.weixin_l:
                //微信分享
                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;

            case R.id.pengyou_l:
                //朋友圈分享
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.fuzhi_l:
                //复制链接
                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(shareruleInfo.getShare_url());
                Toast.makeText(this, "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();

                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao:
                //取消
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;

        }

    }

    /**
     * 获取分享信息
     */
    private void getShareInfo(String dynamic_id) {
        // Requests share data from app_base getShareInfo with sharerule_type "0" and the dynamic
        // id; ShareInfoHandler opens the popup only for a successful reply.
        getJsonBase Requestgetvalidate = new getJsonBase();
        Requestgetvalidate.optmap.put("login_name", Const.login_name);

        Requestgetvalidate.optmap.put("ctlname", "app_base");
        Requestgetvalidate.optmap.put("method", "getShareInfo");

        Requestgetvalidate.optmap.put("sharerule_type", "0");
        Requestgetvalidate.optmap.put("dynamic_id", dynamic_id);
        Requestgetvalidate.dataHandler = ShareInfoHandler;
        Requestgetvalidate.RunDataAsync();

    }

    private Handler ShareInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {

                if (msg.arg1 == 0) {
                    if (null == msg.obj)
                        return;
                    single_base_info<singe_fx_info> userInfo = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<singe_fx_info>>() {
                    });
                    // Only a successful reply updates the share rule and opens the popup. Any
                    // other reply or an error code keeps the previous rule and shows nothing; a
                    // parse failure shows the error toast.
                    if ("succ".equals(userInfo.getStatus())) {
                        singe_fx_info fxInfo = userInfo.getData();
                        // A null data object throws here, so the catch shows the error toast
                        // instead of opening the popup.
                        shareruleInfo =fxInfo.getShareruleInfo();
                        openFenXiangPopupWindow(cj_l);

                    }


                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player when the screen leaves the foreground; onResume does not
        // restart it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All videos and the orientation listener are released and the activity is unregistered
        // from EventBus, so no more events reach it after destruction.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


}

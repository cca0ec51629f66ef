/*
 * Shows the user's bounty task cards in a ViewPager with overlapping pages, and lets the user
 * share a card's image and report that share to the server. onCreate registers for EventBus, asks
 * for storage permission and requests the card list; typeHandler fills mData and rebuilds the
 * pager. Card views reach the activity through MessageEvent action strings. These set filePath,
 * item_id, task_id or the start page, open the share popup, close the screen or trigger a share
 * report. A WeChat share sets isSharing, and if the activity stops while it is set, getShare runs.
 * shareHandler then marks the matching card as shared and posts "stampSucc".
 */
package com.braleren.zgz.member.wode.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.SharePlatformImg;
import com.braleren.zgz.member.wode.adapter.ViewPaperAdapter;
import com.braleren.zgz.member.wode.bean.ReturnTaskCardBean;
import com.braleren.zgz.member.wode.bean.TaskCardBean;
import com.braleren.zgz.organ.star.StarWeb;
import com.braleren.zgz.organ.util.PermissionHelper;
import com.braleren.zgz.organ.util.PermissionInterface;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class mem_bounty_task_card_activity extends AbstractCwdtActivity implements PermissionInterface {

    private ImageView tv_stamp;
    private View cj_l;
    /**
     * Set only by the WeChat option, and cleared by onResume and onRestart. onStop reads it to
     * decide whether to report a share.
     */
    private boolean isSharing;
    /**
     * True only between onResume and onPause; only the delayed check in onRestart reads it.
     */
    private boolean isResume;

    public EasyPopup mCirclePop;
    private String item_id;
    private String rule_id;
    private String task_id;
    private String number;
    /**
     * Used as the request code for the storage permission request, and passed back through
     * PermissionHelper.
     */
    private static final int REQ_CODE_PICK_PHOTO = 1;
    /**
     * Built in a field initializer, so it receives the activity before onCreate has run.
     */
    SharePlatformImg sharePlatform = new SharePlatformImg(this);
    private String filePath;
    /**
     * Both requests use this controller name; method loads the card list and method1 reports a
     * share.
     */
    private String ctlname= "bountyactivity_bountytask";
    private String method = "getBountyDetailsInfo";
    private String method1 = "getBountyShareInfo";
    /**
     * Backing list for the pager adapter. typeHandler appends to it, and shareHandler updates its
     * items in place.
     */
    private ArrayList<TaskCardBean> mData = new ArrayList<>();
    private ViewPaperAdapter mVpAdapter;
    private ViewPager mViewPager;
    private LinearLayout no_data_region;
    private PermissionHelper permissionHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bounty_task_horizontal_list);
        PrepareComponents();

        EventBus.getDefault().register(this);
        permissionHelper = new PermissionHelper(this, this);
        permissionHelper.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQ_CODE_PICK_PHOTO);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("任务清单");
        no_data_region = (LinearLayout) findViewById(R.id.no_data_region);
        mViewPager = (ViewPager) findViewById(R.id.viewpager_im);
        tv_stamp = (ImageView) findViewById(R.id.tv_stamp);

        getData();
        // initView runs here with an empty mData and runs again once typeHandler receives cards.
        // Each run builds a new adapter over the same list and applies the latest start position.
        initView();

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("TAG", "onRestart");
        if (isSharing) {
            isSharing = false;
            // The delayed check only logs and changes no state; isSharing has already been cleared
            // above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResume) {
                        Log.i("TAG", "分享成功，留在微信");
                    }
                }
            }, 200);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSharing = false;
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports a share for the current item_id only when the stop follows a WeChat share and
        // an item_id has been set by a "stamp" event.
        if (isSharing && item_id != null) {
            // getShare sends the item_id from the latest "stamp" event, so a share opened before
            // any stamp event is not reported here.
            getShare();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
       cj_l= findViewById(R.id.cj_l);
        ImageView rule=(ImageView) findViewById(R.id.rule);
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rule_id stays null until the card list has loaded.
                StarWeb.getStarWeb(mem_bounty_task_card_activity.this).initArticle(rule_id);
            }
        });
        ImageView subbutton=(ImageView) findViewById(R.id.subbutton);
        subbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mem_bounty_task_card_activity.this,mem_bounty_task_list_activity.class) ;
                startActivity(intent);
            }
        });
        Intent intent=getIntent();
        // Without a "task_id" extra the adapter gets "0".
        if (intent.getStringExtra("task_id")!=null){
            mVpAdapter = new ViewPaperAdapter(this, mData,intent.getStringExtra("task_id"));
        }else {
            mVpAdapter = new ViewPaperAdapter(this, mData,"0");
        }

        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mVpAdapter);
        // number comes from a "position" event. Example: a "2" makes the next initView open the
        // third card. A non-numeric value throws; when initView is called from typeHandler, that
        // handler's catch turns it into an error toast.
        if (number!=null){
            Integer num=Integer.parseInt(number);
            mViewPager.setCurrentItem(num);
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        //为获取屏幕宽、高
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // A negative margin of a quarter screen width makes neighbouring cards overlap. Example:
        // on a 1080 px wide screen the margin is -270 px. The offscreen limit of 3 keeps those
        // neighbours built.
        mViewPager.setPageMargin(-width/4);

        // Passing false keeps the normal drawing order of pages while the transformer animates
        // them.
        mViewPager.setPageTransformer(false, new DepthPageTransformer());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if ("share".equals(event.getAction())) {
            filePath = event.getMessage().toString();
            openFenXiangPopupWindow(cj_l);
        }
        if ("position".equals(event.getAction())) {
            number = event.getMessage().toString();

        }
        if ("notfinish".equals(event.getAction())) {

                finish();

        }
        if ("aleadyfinish".equals(event.getAction())) {

                finish();

        }
        if ("editsucc".equals(event.getAction())) {

            finish();

        }

        if ("stamp".equals(event.getAction())) {
            item_id = event.getMessage().toString();

        }
        if ("stamp_task_id".equals(event.getAction())) {
            task_id = event.getMessage().toString();

        }
        // Unlike the onStop path, this reports a share directly, whether or not isSharing is set.
        if ("shareSucc".equals(event.getAction())) {
            getShare();

        }
    }
    private void getData()
    {
            getJsonBase tjh = new getJsonBase();
            tjh.optmap.put("login_name", Const.login_name);
            tjh.optmap.put("ctlname", ctlname);
            tjh.optmap.put("method", method);

            tjh.dataHandler = typeHandler;
            tjh.RunDataAsync();

        }
    private void getShare()
    {
        getJsonBase tjh = new getJsonBase();
        tjh.optmap.put("login_name", Const.login_name);
        tjh.optmap.put("ctlname", ctlname);
        tjh.optmap.put("method", method1);
        tjh.optmap.put("item_id", item_id);
        tjh.dataHandler = shareHandler;
        tjh.RunDataAsync();

    }
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info json = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnTaskCardBean>>() {
                        });
                        // A null status throws here and, like any parse error, ends in the catch,
                        // which shows an error message.
                        switch (json.getStatus()) {
                            case "succ":
                                // No payload means no cards, so the empty view replaces the pager.
                                ReturnTaskCardBean rtcb= (ReturnTaskCardBean) json.getData();
                                if (rtcb==null){
                                    no_data_region.setVisibility(View.VISIBLE);
                                    mViewPager.setVisibility(View.GONE);
                                }else {
                                    ArrayList<TaskCardBean> taskinfo= rtcb.getTaskInfo();
                                    rule_id= rtcb.getRule_id();
                                    if (taskinfo!=null){
                                        // Cards are appended, not replaced, and initView then
                                        // rebuilds the adapter so the pager shows them.
                                        mData.addAll(taskinfo);
                                        initView();
                                    }else {
                                        no_data_region.setVisibility(View.VISIBLE);
                                        mViewPager.setVisibility(View.GONE);
                                        Tools.ShowToast(getResources().getString(R.string.no_more_data));
                                    }
                                }

                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(json.getMsg());
                                break;
                            // e000009 shows the loading text instead of the server message.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info json = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ArrayList<TaskCardBean>>>() {
                        });
                        switch (json.getStatus()) {
                            case "succ":
                                // Every card whose item_id matches gets is_share "0" and the pager
                                // redraws. Listeners then get "stampSucc" with an empty message.
                                if (item_id!=null){
                                    for (int i = 0; i <mData.size() ; i++) {
                                        if (item_id.equals(mData.get(i).getItem_id())){
                                            mData.get(i).setIs_share("0");
                                            mVpAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    EventBus.getDefault().post(new MessageEvent("", "stampSucc"));
                                }

                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000005":
                                Tools.ShowToast(json.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                } else {
                    // Unlike typeHandler, a failed share request is reported to the user.
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    private void openFenXiangPopupWindow(View root) {


        closeProgressDialog();


        // The previous popup is dismissed first, so only one share popup is ever open.
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }

        mCirclePop = EasyPopup.create()
                //加载布局 由于是在activity中，所以这里直接传入this即可
                .setContentView(this, R.layout.view_fenxiang, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                //弹窗后背景变暗的程度
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                .setFocusAndOutsideEnable(true)
                .apply();
        //代理声明弹窗监听事件
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }
    /**
     * 分享弹窗 控件监听事件
     */
    private void setFenXiangOnPopupViewClick(EasyPopup popup) {


        //初始化弹窗子View并设置点击事件
        LinearLayout weixin_l = (LinearLayout) popup.findViewById(R.id.weixin_l);
        weixin_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this option sets isSharing, so only a WeChat share is reported when the
                // activity stops.
                isSharing = true;
                sharePlatform.share("weixin",  null, "456", filePath, null, item_id);
                mCirclePop.dismiss();
            }
        });
        LinearLayout qq_l = (LinearLayout) popup.findViewById(R.id.qq_l);
        qq_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlatform.share("qq", null, null, filePath, null, item_id);
                mCirclePop.dismiss();
            }
        });
        LinearLayout qz_l = (LinearLayout) popup.findViewById(R.id.qz_l);
        qz_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlatform.share("qq", null, null, filePath, null, item_id);
                mCirclePop.dismiss();
            }
        });
        LinearLayout pengyou_l = (LinearLayout) popup.findViewById(R.id.pengyou_l);
        pengyou_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlatform.share("pengyou", null, null, filePath, null, item_id);
                mCirclePop.dismiss();
            }
        });
        TextView tv_quxiao = (TextView) popup.findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper was given this activity as its PermissionInterface, so it answers
        // through requestPermissionsSuccess or requestPermissionsFail.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {

    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        // A denial only shows this notice; the screen stays open and usable.
        Tools.ShowToast("保存图片需要该权限");
    }
}

/*
 * Builds the member home screen: a pager of up to three tab fragments with a bottom bar, where the
 * first (community) tab appears only when a server check allows it. initView binds the bar views
 * and calls train_community, which fires a bounty request and asks the server for the member's
 * initialization state; the reply sets is_join_community and then calls pageJump, which builds the
 * fragment list, adapter and click listeners. Tab clicks, page changes and EventBus events all go
 * through setSelect and setTab, which shift indexes by one when the community tab is missing.
 * Separately, getShengJiApp checks for an app update and may show a dialog that closes the
 * activity when the update is forced. EventBus registration follows initData, onStart and onStop,
 * and video playback is paused or released with the lifecycle.
 */
package com.braleren.zgz.member.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.AppUtils;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.BaseActivity;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.bountyActivityShowBean;
import com.braleren.zgz.base.bean.single_UpdateApp_info;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.util.CustomViewPager;
import com.braleren.zgz.base.util.StatusBarUtil;
import com.braleren.zgz.gsyvideoplayer.StandardGSYVideoPlayer;
import com.braleren.zgz.member.bean.single_Community_info;
import com.braleren.zgz.member.bean.single_homeInitialization_info;
import com.braleren.zgz.member.fragment.PKCatFragment;
import com.braleren.zgz.member.fragment.jigou_fragment;
import com.braleren.zgz.member.fragment.wode_fragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so the three bottom-bar layouts share one onClick, which maps view
 * ids to pager indexes.
 */
public class member_fragment_activity extends BaseActivity implements View.OnClickListener {
    private LinearLayout zhuye_l;
    private LinearLayout pk_l;
    private LinearLayout gerenzhongxin_l;
    private TextView zhuye;
    private TextView pk;
    private TextView gerenzhongxin;
    private ImageView zhuye_img;
    private ImageView pk_img;
    private ImageView gerenzhongxin_img;
    private CustomViewPager mViewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    /**
     * In onDestroy this is set to null only while it still points at the destroyed activity, so a
     * newer instance is not cleared by an older one.
     */
    public static  member_fragment_activity instance = null;
    /**
     * "true" means the community tab is at pager index 0. Any other value, including the initial
     * empty string, means it is absent and every index is shifted. It stays "" when pageJump is
     * reached without a successful reply, so the tab is hidden in that case too.
     */
    private String is_join_community="";
    private single_Community_info Community_info = new single_Community_info();

    private StandardGSYVideoPlayer detailPlayer1;
    /**
     * Created on each "Fullscreen" event and released before being replaced and in onDestroy;
     * onBackPressed uses it to return the video to portrait.
     */
    private OrientationUtils orientationUtils;
    /**
     * 返回布局id
     */
    @Override
    protected int setLayoutId() {
        // Set before the layout is inflated, so the static reference exists as soon as the
        // activity is created. It is cleared in onDestroy.
        instance=this;
        return R.layout.whole_fragment_main_activity;
    }
    @Override
    protected void initData() {
        super.initData();
        // A translucent status bar is requested first, then tinted with the value from
        // setStatusBarColor, which is 0 here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.setStatusBarColor(this,setStatusBarColor());
        /*注册事件*/
        EventBus.getDefault().register(this);
    }

    /*点击事件*/
    protected void initEvent() {
        // These listeners are attached from pageJump, so bar clicks do nothing until the fragment
        // list and adapter exist.
        zhuye_l.setOnClickListener(this);
        pk_l.setOnClickListener(this);
        gerenzhongxin_l.setOnClickListener(this);

    }
    /*判断是否可以进圈子  是否提交 */
    private void  train_community(){


        // Only a member whose login name is not the literal string "null" gets the server check.
        // Everyone else goes straight to pageJump and keeps is_join_community at "", so their
        // pager has only the PK and personal tabs.
        if (GlobalData.getSharedData("userRole").equals("member") && !Const.login_name.equals("null") ){
            bountyactivity();
            // Without a token the request is not sent and pageJump is called directly.
            // bountyactivity has already been called before this check.
            if (  (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) ){
                pageJump();
                return;
            }
            // The reply arrives in train_communityHandler, which always ends by calling pageJump.
            // The pager is therefore built exactly once on this path.
            getJsonBase vjsonObj = new getJsonBase();

            vjsonObj.optmap.put("login_name", Const.login_name);
            vjsonObj.optmap.put("student_id", (String)GlobalData.getSharedData("student_id")  );
            vjsonObj.optmap.put("ctlname", "train_community");
            vjsonObj.optmap.put("method", "homeInitialization");
            vjsonObj.dataHandler = train_communityHandler;
            vjsonObj.RunDataAsync();
        }else {
            pageJump();
        }
    }

    private Handler train_communityHandler  =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try{
                // State mapping: "noPay" gives false. "noJoinCommunity" gives false only for a
                // member whose Community_info has null remaining classes. "noClassTimes",
                // "noExamine" and any unknown state give true. A non-"succ" status also gives true
                // and shows the server message.
                if ( msg.arg1 ==0){//调用成功
                    if (msg.obj!=null){
                        single_base_info info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_homeInitialization_info>>() {});
                        if ( "succ".equals( info.getStatus() ) ) {
                            //初始化数据
                            single_homeInitialization_info homeInitialization_info =(single_homeInitialization_info)info.getData();
                            // The raw state is stored in shared data under initializationState
                            // before the branches run, so it is saved even when it matches no
                            // known value.
                            GlobalData.SetSharedData("initializationState",homeInitialization_info.getInitializationState());
                            if ("noClassTimes".equals( homeInitialization_info.getInitializationState() ) ){
                            is_join_community="true";

                            }else if ("noPay".equals( homeInitialization_info.getInitializationState() ) ){
                                is_join_community="false";
                            }else if ("noExamine".equals( homeInitialization_info.getInitializationState() ) ){
                                is_join_community="true";
                            }else if ("noJoinCommunity".equals( homeInitialization_info.getInitializationState() ) ){

                                //说明未加入圈子
                                //判断课程信息
                                if (   GlobalData.getSharedData("userRole").equals("member") ){
                                    if (Community_info != null && ((single_Community_info) Community_info).getRemaining_classes() == null){
                                        is_join_community="false";
                                    }else {
                                        is_join_community="true";
                                    }
                                }else {
                                    is_join_community="true";
                                }

                            }else {
                                is_join_community="true";
                            }



                        }
                        else {
                            is_join_community="true";
                            Tools.ShowToast(info.getMsg());
                        }
                    }

                }
                else {
                    Tools.ShowToast("系统错误");
                }


            }catch (Exception ex){
                Tools.ShowToast("系统错误");
            }
            // This sits outside the try so the pager is built on success, on a server error and
            // when parsing throws. If arg1 is non-zero or obj is null, is_join_community keeps its
            // earlier value, initially "", and the community tab is left out.
            pageJump();
        }};

    /**
     * Handles the reply to bountyactivity in two steps: the status string maps to a flag, then the
     * flag picks the action. "succ" and "false" set the bounty flag on Const.Myinfo. e000001,
     * e000002, e000003 and e000005 show the server message, e000009 shows pop_loading, and any
     * other status keeps flag -1 and shows pop_unknown. A null status makes the string switch
     * throw a NullPointerException, which the catch turns into pop_err_wrong.
     */
    Handler bountyHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                if ( msg.arg1 ==0){
                    if (msg.obj!=null){
                        single_base_info info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<bountyActivityShowBean>>() {});
                        String status=info.getStatus();
                        int flag=-1;
                        switch (status){
                            case "succ":
                                flag=0;
                                break;
                            case "false":
                                flag=1;
                                break;
                            case "e000001":
                                flag=2;
                                break;
                            case "e000002":
                                flag=3;
                                break;
                            case "e000003":
                                flag=4;
                                break;
                            case "e000005":
                                flag=5;
                                break;
                            case "e000009":
                                flag=6;
                                break;
                        }
                        switch (flag){
                            case 0:
                                Const.Myinfo.setBounty_activity("true");
                                break;
                            case 1:
                                Const.Myinfo.setBounty_activity("false");
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                Tools.ShowToast(info.getMsg());
                                break;
                            case 6:
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }

                    }

                }
                else {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            }catch (Exception ex){
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };


    private void bountyactivity(){

        // The guard reads login_name from shared data, but the request sends Const.login_name. The
        // two sources must agree for the guard to mean anything.
        if ( !"".equals((String)GlobalData.getSharedData("login_name"))){
            getJsonBase vjasongetJsonBase = new getJsonBase();
            vjasongetJsonBase.optmap.put("ctlname", "bountyactivity_bountytask");
            vjasongetJsonBase.optmap.put("method", "hasbountyActivity");
            vjasongetJsonBase.optmap.put("login_name", Const.login_name);
            vjasongetJsonBase.dataHandler = bountyHandler;
            vjasongetJsonBase.RunDataAsync();
        }
    }

    @Override
    protected void initView() {
        mViewPager = (CustomViewPager) findViewById(R.id.id_viewpager);
        // Tabs are not changed by swiping here; every change goes through setSelect, which keeps
        // the bar highlight in step with the page.
        mViewPager.setScanScroll(false);
        zhuye_l = (LinearLayout) findViewById(R.id.zhuye_l);
        pk_l=(LinearLayout) findViewById(R.id.pk_l);
        gerenzhongxin_l =(LinearLayout) findViewById(R.id.gerenzhongxin_l);
        zhuye=(TextView)findViewById(R.id.zhuye);
        pk=(TextView)findViewById(R.id.pk);
        gerenzhongxin =(TextView)findViewById(R.id.gerenzhongxin);
        zhuye_img=(ImageView)findViewById(R.id.zhuye_img);
        pk_img=(ImageView)findViewById(R.id.pk_img);
        gerenzhongxin_img =(ImageView)findViewById(R.id.gerenzhongxin_img);
        mFragments = new ArrayList<>();
        // train_community can call pageJump synchronously (for a non-member, or when there is no
        // token), and pageJump touches these views and mFragments. Both must therefore be set up
        // before this call.
        train_community();

        // The update check runs regardless of the community check and does not wait for it.
        getShengJiApp();

    }
    public void pageJump(){
        // The resulting list is [jigou, PK, wode] when the value is "true" and [PK, wode]
        // otherwise. Every index used by onClick, setTab and Event depends on which layout was
        // built.
        if ("true".equals(is_join_community)){
            zhuye_l.setVisibility(View.VISIBLE);
            jigou_fragment mTab01 = new jigou_fragment();
            mFragments.add(mTab01);
        }
        PKCatFragment mTab02 = PKCatFragment.newInstance(null);
        Fragment mTab03 = new wode_fragment();
        mFragments.add(mTab02);
        mFragments.add(mTab03);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public int getCount()
            {
                return mFragments.size();
            }
            @Override
            public Fragment getItem(int position)
            {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps all pages alive when there are three. For example, with page 0
        // showing, pages 1 and 2 are both retained, so fragments are not recreated when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }
            @Override
            public void onPageSelected(int position)
            {
                // The current item is read back from the pager and passed to setTab, which applies
                // the one-position shift when the community tab is absent.
                int currentItem = mViewPager.getCurrentItem();;
                setTab(currentItem);

                // indexOf finds the personal tab at 2 or at 1 depending on the layout. Video
                // playback is paused whenever that tab becomes visible.
                if (currentItem == mFragments.indexOf(mTab03)){
                    GSYVideoManager.onPause();
                }
            }
        });
        initEvent();
        // The default always lands on the PK tab: index 1 when the community tab exists and index
        // 0 when it does not. Only a select_jump extra of "0" opens index 0, which is the
        // community tab when present and the PK tab otherwise.
        if ("0".equals(getIntent().getStringExtra("select_jump"))){
            setSelect(0);
        }else {
            if (is_join_community.equals("true")){
                setSelect(1);
            }else {
                setSelect(0);
            }
        }

    }
    //根据条件判断
    @Override
    public void onClick(View v)
    {
        // Before switching, each branch posts a focus event: "pk_focus" for the PK tab and
        // "other_focus" for the others. Without the community tab, zhuye_l has no case, so its
        // clicks are ignored and the remaining buttons map one index lower.
        if ("true".equals(is_join_community)){
            //判断是否可以进圈子
            switch (v.getId()){
                case R.id.zhuye_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(0);
                    break;
                case R.id.pk_l:
                    EventBus.getDefault().post(new MessageEvent("", "pk_focus"));
                    setSelect(1);
                    break;
                case R.id.gerenzhongxin_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(2);
                    break;
                default:
                    break;
            }
        }else {
            switch (v.getId()){
                case R.id.pk_l:
                    EventBus.getDefault().post(new MessageEvent("", "pk_focus"));
                    setSelect(0);
                    break;
                case R.id.gerenzhongxin_l:
                    EventBus.getDefault().post(new MessageEvent("", "other_focus"));
                    setSelect(1);
                    break;
                default:
                    break;
            }
        }

    }

    private void setSelect(int i)
    {
        /*设置当前点击的tab所对应的整个界面，0对应第一个界面*/
        setTab(i);
        /*设置当前点击的tab使其选中*/
        mViewPager.setCurrentItem(i, false);

    }
    private void setTab(int select)
    {
        /*首先将所有的Tab图片和文字颜色都重置，这样才能设置选中的Tab*/
        resetImgs();
        /*因为0、1、2分别对应第一个界面第二个界面第三个界面，所以设置某个tab对应其选中的图片和文字颜色*/
        if (!"true".equals(is_join_community)){
            // Converts a pager index into a bar position when the community tab is missing. For
            // example, pager index 1 becomes 2 and highlights the personal tab. An index outside 0
            // to 2 after the shift highlights nothing.
            select=select+1;
        }
        // The unselected state set by resetImgs is overwritten for one tab only, so exactly one
        // bar item looks selected.
        int color = getResources().getColor(R.color.bottom_tab_green);
        switch (select)
        {
            case 0:
                zhuye.setTextColor(color);
                zhuye_img.setImageResource(R.mipmap.community_checked);
                break;
            case 1:
                pk.setTextColor(color);
                pk_img.setImageResource(R.mipmap.pk_checked);
                break;
            case 2:
                gerenzhongxin.setTextColor(color);
                gerenzhongxin_img.setImageResource(R.mipmap.my_checked);
                break;
        }
    }
    private void resetImgs()
    {
        int color = getResources().getColor(R.color.font_1);
        zhuye.setTextColor(color);
        pk.setTextColor(color);
        gerenzhongxin.setTextColor(color);
        zhuye_img.setImageResource(R.mipmap.community);
        pk_img.setImageResource(R.mipmap.pk);
        gerenzhongxin_img.setImageResource(R.mipmap.my);
    }
    // 重写返回键，返回桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key opens the home screen instead of finishing the activity. Returning true
        // consumes the key-down event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 使用EventBus 实现fragment  之间的传值
     * @param messageEvent{@link MessageEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // "tuichu" selects pager index 1, which is the PK tab when the community tab exists and
        // the personal tab when it does not.
        if ("tuichu".equals(messageEvent.getAction())){
            Log.e("*******",(String)messageEvent.getMessage());
            setSelect(1);
        }
        // The old listener is released before the new OrientationUtils is created, so only one
        // orientation listener is active at a time.
        if ("Fullscreen".equals(messageEvent.getAction())){
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            orientationUtils = new OrientationUtils(this, detailPlayer1);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop unregisters, so returning to the foreground must register again. The isRegistered
        // check skips the first onStart after initData, because EventBus throws when a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        /*注销事件*/
        EventBus.getDefault().unregister(this);
    }
    /*设置状态栏颜色*/
    @Override
    protected int setStatusBarColor() {
        return 0;
    }






    /**
     * Both are filled in by UpdateAppHandler before the dialog is shown, and the dialog callbacks
     * read them when a button is pressed.
     */
    public String updateType="";
    public String VersionUrl="";
    /*弹窗  判断是否强制更新*/
    private void Mydialog_shengji(String message,String cancel,String sure) {
        // Each of the three buttons closes the dialog and finishes the activity when updateType is
        // "force", so a forced update cannot be dismissed while staying on this screen. Only the
        // right button opens the download address first.
        MyDialog.DialogClickListener MydialogDialogClickListener = new MyDialog.DialogClickListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                /*跳转网页 进行下载*/
                shengjiApp(VersionUrl);
                dialog.dismiss();	//关闭对话框
                if ("force".equals(updateType)){
                    finish();
                }
            }

            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();	//关闭对话框
                if ("force".equals(updateType)){
                    finish();
                }
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();	//关闭对话框
                if ("force".equals(updateType)){
                    finish();
                }
            }
        };
        MyDialog myDialog = new MyDialog(this, R.style.MyDialog, message, cancel, sure, MydialogDialogClickListener);
        myDialog.show();	//显示对话框
    }

    /*检查app是否需要更新*/
    private void getShengJiApp(){
        getJsonBase vjsonObj = new getJsonBase();
        vjsonObj.optmap.put("ctlname", "app_base");
        vjsonObj.optmap.put("method", "checkUpdateApp");
        vjsonObj.optmap.put("appVersion", AppUtils.getAppVersionName());
        vjsonObj.optmap.put("deviceType", "Android");
        vjsonObj.dataHandler = UpdateAppHandler;
        vjsonObj.RunDataAsync();
    }


    private Handler UpdateAppHandler  =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Failures are ignored without any message. Because this reply is independent of the
            // pager, a failed update check leaves the screen working.
            try{
                if ( msg.arg1 ==0){//调用成功
                    if (msg.obj!=null){
                        single_base_info info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<single_UpdateApp_info>>() {});
                        if ( "succ".equals( info.getStatus() ) ) {
                            //初始化数据
                            single_UpdateApp_info updateApp_info = (single_UpdateApp_info) info.getData();
                            // updateType is stored even when no update is offered. The dialog
                            // appears only when isUpdata is "1".
                            updateType=updateApp_info.getUpdateType();
                            //判断是否需要更新
                            if ("1".equals(updateApp_info.getIsUpdata())){
                                VersionUrl=updateApp_info.getVersionUrl();
                                Mydialog_shengji(updateApp_info.getUpdateMsg(),"取消","更新");
                            }
                        }
                    }

                }
            }catch (Exception ex){
            }
        }};

    /**
     * 打开更新app的下载地址
     */
    private void shengjiApp( String str ){
        // A null address does nothing. When no app can handle the VIEW intent, the
        // ActivityNotFoundException is swallowed, and a forced update still finishes the activity
        // in the caller.
        if (str == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(str);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 请求码为1时关闭当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 finishes this activity whatever resultCode is returned.
        if(requestCode==1)
            finish();
    }
    /*视频播放******************************************************************/
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // The video returns to portrait before leaving window fullscreen. This method does not
            // call super, so the back button never finishes the activity through this path.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground, in addition to the pause
        // on switching to the personal tab.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown releases the immersion bar, the EventBus subscription, all videos and the
        // orientation listener. The isRegistered check is needed because onStop usually
        // unregisters first.
        ImmersionBar.with(this).destroy();  //必须调用该方法，防止内存泄漏
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (instance == this) {
            instance = null;
        }

    }
}

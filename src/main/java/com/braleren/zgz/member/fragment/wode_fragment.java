/*
 * Renders the member "wode" tab, which shows the profile header (avatar, nickname, brief,
 * remaining lessons) and feature rows whose visibility follows the login token and flags on
 * Const.Myinfo, and sends taps to feature screens or to login. initView binds every view and click
 * listener. initData then fills them from Const and shared data. EventBus messages refresh single
 * pieces afterwards, and setMyInfo re-renders the header. The logout dialog calls the server
 * asynchronously, clears the stored session, re-renders the page as logged out, and restarts the
 * member activity.
 */
package com.braleren.zgz.member.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.activity.myIncome_activity;
import com.braleren.zgz.base.bean.InviteShowBean;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.member.activity.chaxunjigou_activity;
import com.braleren.zgz.member.activity.invitefamily.MemberFamilyTeamActivity;
import com.braleren.zgz.member.activity.mem_dongtai_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.wode.activity.mem_bounty_task_card_activity;
import com.braleren.zgz.member.wode.activity.mem_gerenxin_activity;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.member.wode.activity.mem_shoucang_activity;
import com.braleren.zgz.member.wode.activity.mem_wodebaomingdan_Activity;
import com.braleren.zgz.organ.star.StarWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *功能说明：
 * 1、该类是member界面的wode标签界面
 **/
public class wode_fragment extends BaseLazyFragment implements  View.OnClickListener{
    /**
     * Hidden in initView when the token is the empty string, shown again on a "login_succ" event,
     * and hidden by the logout confirmation.
     */
    private LinearLayout login_l;//(所有)未登录成功的时候不显示
    private TextView login_tv//(所有)退出登录
            ;
    private LinearLayout wodeboamiandan_tv;
    private LinearLayout myIncome;//我的收益
    private View myIncome_view;
    private LinearLayout top_l;
    private ImageView head_image//(所有)头像
            ;
    private ImageView setting//(所有)设置
            ;
    private LinearLayout user_msg//(所有)整个区域点击到个人信息编辑界面
            ;
    private TextView nickname_tv//昵称
            ,brief_tv//简介
            ,times_tv//剩余课次
            ;
    private LinearLayout mydt_l//我的动态
            ,mrwzp_l
            ,wshoucang_l//我的收藏
            ,xieyi_l
            ,memberoffamily
            ;
    private View memberoffamily_view;
    private LinearLayout bountyactivity;
    private View bountyactivity_view;
    private LinearLayout join_community;
    private View join_community_view;

    private InviteShowBean mInviteShowInfo = new InviteShowBean();

    @Override
    protected int setLayoutId(){
        return R.layout.whole_wode_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The isRegistered guard keeps a second onActivityCreated call from registering twice,
        // which EventBus rejects with an exception; onDestroy undoes it with the same guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Every field below is looked up through the host activity and must be set before
        // initData, setMyInfo, Event or the logout dialog run, since they use the fields without
        // null checks.
        login_l = (LinearLayout) findActivityViewById(R.id.login_l);
        login_tv = (TextView) findActivityViewById(R.id.login_tv);
        login_tv.setOnClickListener(this);
        wodeboamiandan_tv = (LinearLayout) findActivityViewById(R.id.wodeboamiandan_l);
        wodeboamiandan_tv.setOnClickListener(this);
        myIncome = (LinearLayout) findActivityViewById(R.id.myIncome);
        myIncome_view = findActivityViewById(R.id.myIncome_view);
        myIncome.setOnClickListener(this);
        top_l = (LinearLayout) findActivityViewById(R.id.top_l);
        top_l.setOnClickListener(this);
        head_image = (ImageView) findActivityViewById(R.id.head_image);
        setting = (ImageView) findActivityViewById(R.id.setting);
        user_msg = (LinearLayout) findActivityViewById(R.id.user_msg);
        head_image.setOnClickListener(this);
        setting.setOnClickListener(this);
        user_msg.setOnClickListener(this);
        nickname_tv = (TextView) findActivityViewById(R.id.nickname_tv);
        brief_tv = (TextView) findActivityViewById(R.id.brief_tv);
        times_tv = (TextView) findActivityViewById(R.id.times_tv);
        // The remaining-lessons text starts hidden; the only place that makes it visible again is
        // the family-row else branch in initData.
        times_tv.setVisibility(View.GONE);
        mydt_l = (LinearLayout) findActivityViewById(R.id.mydt_l);
        mydt_l.setOnClickListener(this);
        mrwzp_l = (LinearLayout) findActivityViewById(R.id.mrwzp_l);
        mrwzp_l.setOnClickListener(this);
        wshoucang_l = (LinearLayout) findActivityViewById(R.id.wshoucang_l);
        wshoucang_l.setOnClickListener(this);
        xieyi_l = (LinearLayout) findActivityViewById(R.id.xieyi_l);
        xieyi_l.setOnClickListener(this);
        memberoffamily = (LinearLayout) findActivityViewById(R.id.memberoffamily);
        memberoffamily_view = findActivityViewById(R.id.memberoffamily_view);
        bountyactivity = (LinearLayout) findActivityViewById(R.id.bountyactivity);
        bountyactivity_view = findActivityViewById(R.id.bountyactivity_view);
        memberoffamily.setOnClickListener(this);
        join_community = (LinearLayout) findActivityViewById(R.id.join_community);
        join_community_view = findActivityViewById(R.id.join_community_view);
        join_community.setOnClickListener(this);
        bountyactivity.setOnClickListener(this);
        // Only an exact empty-string token hides the logout row; a null token leaves it at its
        // layout visibility.
        if ("".equals(Const.userrole_info.getToken())) {
            login_l.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null ;
        // Each case builds its own intent; the shared variable only saves a declaration.
        switch (view.getId()) {
            case R.id.bountyactivity://赏金活动区域点击处理
                intent = new Intent(getActivity(), mem_bounty_task_card_activity.class);
                startActivity(intent);
                break;
            case R.id.head_image://头像区域点击处理
                // The avatar, settings icon and header area share this test: a token that is
                // neither null nor empty opens the personal-info screen, and any other token opens
                // login.
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    intent = new Intent(getActivity(), mem_gerenxin_activity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setting:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    intent = new Intent(getActivity(), mem_gerenxin_activity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_msg:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    intent = new Intent(getActivity(), mem_gerenxin_activity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mydt_l://我的动态区域点击处理
                // These rows test only for the empty string, so only an empty token sends the user
                // to login here.
                if("".equals(Const.userrole_info.getToken())){
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                    break;
                }else{
                    intent = new Intent(getActivity(), mem_dongtai_activity.class);
                    intent.putExtra("title", "我的动态");
                    intent.putExtra("dynamicType", "myDynamic");
                    startActivity(intent);
                }
                break;
            case R.id.mrwzp_l:
                if("".equals(Const.userrole_info.getToken())){
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                    break;
                }else{
                    intent = new Intent(getActivity(), mem_mrwzp_activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.myIncome://我的收益
                if("".equals(Const.userrole_info.getToken())){
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                    break;
                }else{
                    intent = new Intent(getActivity(), myIncome_activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.wshoucang_l://我的收藏区域点击处理
                if("".equals(Const.userrole_info.getToken())){
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                    break;
                }else{
                    intent = new Intent(getActivity(), mem_shoucang_activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.wodeboamiandan_l:
                if("".equals(Const.userrole_info.getToken())){
                    intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                    break;
                }else{
                    intent = new Intent(getActivity(), mem_wodebaomingdan_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.login_tv://退出登录
                Mydialog_tuichu("确定要退出登录么？", "取消", "确定");
                break;
            case R.id.xieyi_l://用户使用协议
                // Opens the usage agreement through StarWeb with the fragment's mActivity
                // reference rather than getActivity().
                StarWeb.getStarWeb(mActivity).initAgreement();
                break;
            // Neither the family row nor the bounty row checks the token; their visibility is set
            // only by initData, setMyInfo and the logout dialog.
            case R.id.memberoffamily:
                intent = new Intent(getActivity(), MemberFamilyTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.join_community:
                // "noJoinCommunity" opens the institution search and "noExamine" shows a
                // pending-review toast. Any other initialization state makes the tap do nothing.
                if("noJoinCommunity".equals(Const.Myinfo.getInitializationState())){
                    intent = new Intent(getActivity(), chaxunjigou_activity.class);
                    startActivity(intent);
                }
                if("noExamine".equals(Const.Myinfo.getInitializationState())){
                    Tools.ShowToast("已处于机构审核流程中，请耐心等待");
                }
                break;
        }
    }

    /**
     * Sends the logout request through getJsonBase with the controller and method names, and the
     * reply arrives later on loginoffHandler.
     */
    private void loginoff() {
        getJsonBase loginoffjson = new getJsonBase();

        loginoffjson.optmap.put("ctlname", "user_loginoff");
        loginoffjson.optmap.put("method", "loginOff");
        // Const.login_name is read when this runs, so the logout dialog calls this method before
        // it clears the name, and the request still carries it.
        loginoffjson.optmap.put("login_name", Const.login_name);
        loginoffjson.dataHandler = loginoffHandler;
        loginoffjson.RunDataAsync();
    }
    /**
     * Receives the logout reply. The dialog callback has already cleared the local session, so
     * nothing shown on screen depends on this result.
     */
    private Handler loginoffHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is closed before any check, so it also closes when the reply is
            // an error or cannot be parsed.
            closeProgressDialog();
            try {
                // An arg1 of 0 with a non-null obj is treated as a string reply and parsed into
                // single_base_info. Any other message ends here.
                if (msg.arg1 == 0 && msg.obj != null) {
                    String result = (String) msg.obj;
                    single_base_info single_base_info = JSON.parseObject(result, (new TypeReference<single_base_info>() {
                    }));
                    if ("succ".equals(single_base_info.getStatus())) {

                    }
                }
            } catch (Exception e) {
                // Cast or parse failures are caught and dropped without a log or a message to the
                // user.
                return;
            }
        }
    };
    /**
     * Runs on the main thread because its handlers touch views. Each action string updates only
     * its own part of the page, and unknown actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if ("headimg".equals(event.getAction())) {
            Log.e("*******", (String) event.getMessage());
            // A "headimg" event re-renders the whole header through setMyInfo rather than only the
            // image, so it picks up whatever Const.Myinfo holds at that moment.
            setMyInfo();
        }
        if ("nickname".equals(event.getAction())) {
            nickname_tv.setText(event.getMessage().toString());
        }
        if ("brief".equals(event.getAction())) {
            brief_tv.setText(event.getMessage().toString());
        }
        // Brings back the logout row that initView hid while the token was empty.
        if ("login_succ".equals(event.getAction())) {
            login_l.setVisibility(View.VISIBLE);
        }
        // Hides the join row once the user has joined, without checking any state.
        if("join_community".equals(event.getAction())){
            join_community.setVisibility(View.GONE);
            join_community_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        try {
            // The logged-in branch needs a token that is neither null nor empty. Anything else
            // falls to the placeholder branch.
            if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                if("noJoinCommunity".equals(Const.Myinfo.getInitializationState())){
                    times_tv.setVisibility(View.GONE);
                    join_community.setVisibility(View.VISIBLE);
                    join_community_view.setVisibility(View.VISIBLE);
                }else {
                    join_community.setVisibility(View.GONE);
                    join_community_view.setVisibility(View.GONE);
                }

                // This check runs after the one on Const.Myinfo and always sets the same two
                // views, so it decides the final state. For example, a Myinfo state of
                // "noJoinCommunity" with an empty shared "initializationState" shows the row and
                // then hides it.
                if("noJoinCommunity".equals(GlobalData.getSharedData("initializationState"))){
                    times_tv.setVisibility(View.GONE);
                    join_community.setVisibility(View.VISIBLE);
                    join_community_view.setVisibility(View.VISIBLE);
                }else {
                    join_community.setVisibility(View.GONE);
                    join_community_view.setVisibility(View.GONE);
                }

                // This runs after the join checks, so it decides times_tv. With the state
                // "noJoinCommunity" and the family flag not "true", the join block hides the
                // lessons text and this else branch shows it again.
                if("true".equals(Const.Myinfo.getMemberoffamily_show())){//是否显示成员所在家族
                    memberoffamily.setVisibility(View.VISIBLE);
                    memberoffamily_view.setVisibility(View.VISIBLE);
                }else{
                    times_tv.setVisibility(View.VISIBLE);
                    memberoffamily.setVisibility(View.GONE);
                    memberoffamily_view.setVisibility(View.GONE);
                }

                if("true".equals(Const.Myinfo.getBounty_activity())){//是否显示赏金活动
                    bountyactivity.setVisibility(View.VISIBLE);
                    bountyactivity_view.setVisibility(View.VISIBLE);
                }else{
                    bountyactivity.setVisibility(View.GONE);
                    bountyactivity_view.setVisibility(View.GONE);
                }

                if("show".equals(Const.Myinfo.getMyIncome())){//是否显示我的收益
                    myIncome.setVisibility(View.VISIBLE);
                    myIncome_view.setVisibility(View.VISIBLE);
                }else{
                    myIncome.setVisibility(View.GONE);
                    myIncome_view.setVisibility(View.GONE);
                }

                nickname_tv.setText(Const.Myinfo.getNickname());
                brief_tv.setText(Const.Myinfo.getBrief());
                // The no-students message is shown as it is. Any other value gets the label
                // prefix, so a value of 5 displays as "剩余课次:5".
                if ("暂无报名学员".equals(Const.Myinfo.getTimes())) {
                    times_tv.setText(Const.Myinfo.getTimes());
                } else {
                    times_tv.setText("剩余课次:" + Const.Myinfo.getTimes());
                }

                RequestOptions options = new RequestOptions();
                // The avatar is cropped to a circle, and the default head drawable is used both
                // while it loads and when the load fails.
                options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
                Glide.with(getActivity()).load(Const.Myinfo.getHead_image()).apply(options).into(head_image);
            } else {//未登录的未初始化前的样式
                // An empty token shows "点击登录" and a blank profile. A null token leaves the views
                // unchanged.
                if(Const.userrole_info.getToken() != null) {
                    nickname_tv.setText("点击登录");
                    brief_tv.setText("");
                    times_tv.setText("");
                    head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
                }
            }

        }
        catch (Exception e) {
            // Any exception while filling the page, for example from a missing Myinfo, falls back
            // to the same logged-out look, again only for a non-null token.
            if(Const.userrole_info.getToken() != null) {
                nickname_tv.setText("点击登录");
                brief_tv.setText("");
                times_tv.setText("");
                head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
            }

        }

        // login_name is cleared by the logout dialog. In that case the avatar request is replaced
        // with an empty source using the same circle crop and default drawables, so the previous
        // user's picture is not kept.
        if ("".equals(login_name)) {
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
            Glide.with(getActivity()).load("").apply(options).into(head_image);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //退出登录界面
    private void Mydialog_tuichu(String message, String chongqu,String qingkong){
        // The message and the two button texts are passed to MyDialog in order. The right-button
        // callback performs the logout, and the left and close callbacks only dismiss the dialog.
        new MyDialog(getActivity(), R.style.MyDialog, message,chongqu,qingkong, new MyDialog.DialogClickListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                // loginoff runs first so its request is built before Const.login_name is cleared a
                // few lines below.
                loginoff();
                // Each stored session key is overwritten with an empty string, so a later read of
                // "initializationState" no longer matches "noJoinCommunity".
                GlobalData.SetSharedData("token","");
                GlobalData.SetSharedData("userRole","");
                GlobalData.SetSharedData("login_name","");
                GlobalData.SetSharedData("student_id","");
                GlobalData.SetSharedData("logo","");
                GlobalData.SetSharedData("community_name","");
                GlobalData.SetSharedData("brief","");
                GlobalData.SetSharedData("myinfo","");
                GlobalData.SetSharedData("initializationState","");
                // The token is set to "" rather than null, so the initData call below takes the
                // branch that shows "点击登录" and the default avatar.
                Const.userrole_info.setToken("");
                Const.login_name = "";
                Const.userrole_info.setUserRole("");
                login_name = "";
                login_l.setVisibility(View.GONE);
                memberoffamily.setVisibility(View.GONE);
                memberoffamily_view.setVisibility(View.GONE);
                join_community.setVisibility(View.GONE);
                join_community_view.setVisibility(View.GONE);
                bountyactivity.setVisibility(View.GONE);
                bountyactivity_view.setVisibility(View.GONE);
                // Re-rendering now shows the logged-out header, and the empty login_name also
                // resets the avatar load.
                initData();
                // Posts the "tuichu" action with an empty message so that other EventBus
                // subscribers can react to the logout.
                EventBus.getDefault().post(new MessageEvent("", "tuichu"));
                dialog.dismiss();

                // The activity is asked to finish and then used to start a fresh member screen.
                // finish only schedules destruction, so getActivity() is still usable for
                // startActivity.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), member_fragment_activity.class);
                startActivity(intent);
                return;
            }
            @Override
            public void onLeftBtnClick(Dialog dialog) {//点击取消按钮
                dialog.dismiss();
                return;
            }
            @Override
            public void onguanbiBtnClick(Dialog dialog) {//点击关闭按钮
                dialog.dismiss();
                return;
            }
        }).show();
    }

    /**
     * Re-renders the header and the join and family rows from Const.Myinfo alone. Unlike initData,
     * it ignores the shared "initializationState" and leaves the bounty row, the income row and
     * the visibility of the lessons text unchanged.
     */
    private void setMyInfo() {
        try {
            // Uses the same logged-in test as initData: non-null and non-empty.
            if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                if("noJoinCommunity".equals(Const.Myinfo.getInitializationState())){
                    join_community.setVisibility(View.VISIBLE);
                    join_community_view.setVisibility(View.VISIBLE);
                }else {
                    join_community.setVisibility(View.GONE);
                    join_community_view.setVisibility(View.GONE);
                }

                if("true".equals(Const.Myinfo.getMemberoffamily_show())){//是否显示成员所在家族
                    memberoffamily.setVisibility(View.VISIBLE);
                    memberoffamily_view.setVisibility(View.VISIBLE);
                }else{
                    memberoffamily.setVisibility(View.GONE);
                    memberoffamily_view.setVisibility(View.GONE);
                }

                nickname_tv.setText(Const.Myinfo.getNickname());
                brief_tv.setText(Const.Myinfo.getBrief());
                if ("暂无报名学员".equals(Const.Myinfo.getTimes())) {
                    times_tv.setText(Const.Myinfo.getTimes());
                } else {
                    times_tv.setText("剩余课次:" + Const.Myinfo.getTimes());
                }

                RequestOptions options = new RequestOptions();
                options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.zhanwei_touxiang).placeholder(R.drawable.zhanwei_touxiang);
                Glide.with(getActivity()).load(Const.Myinfo.getHead_image()).apply(options).into(head_image);
            } else {//未登录的未初始化前的样式
                if(Const.userrole_info.getToken() != null) {
                    nickname_tv.setText("点击登录");
                    brief_tv.setText("");
                    times_tv.setText("");
                    head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
                }
            }

        }
        catch (Exception e) {
            // A failure while rendering shows the logged-out placeholders, but only for a non-null
            // token, the same as in initData.
            if(Const.userrole_info.getToken() != null) {
                nickname_tv.setText("点击登录");
                brief_tv.setText("");
                times_tv.setText("");
                head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
            }

        }
    }
}

/*
 * Shows the coach's personal page: it fills the nickname, brief and avatar from the global Const
 * login state, shows or hides the bounty and income rows from profile flags, and sends each row's
 * tap to another screen. Taps on the page and in the share popup all go through one onClick
 * switch. Tapping the team-development row posts an EventBus event that this fragment receives
 * itself, which fetches share info from the server. The reply handler stores that info in
 * shareruleInfo and opens the share popup, whose buttons then read it. Logging out sends a logoff
 * request, clears the stored and in-memory login data, then starts the member screen and finishes
 * the host activity.
 */
package com.braleren.zgz.coach;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.activity.myIncome_activity;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.member.activity.mem_dongtai_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.member.wode.activity.mem_bounty_task_card_activity;
import com.braleren.zgz.member.wode.activity.mem_gerenxin_activity;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.info.RegimentInfoActivity;
import com.braleren.zgz.organ.star.StarWeb;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoachMyFragment extends BaseLazyFragment implements View.OnClickListener {

    private LinearLayout my_team,my_task_works, myIncome,my_dynamics,my_card, development_team,bountyactivity, user_agreement;
    private ImageView head_image,setting;
    private TextView  nickname_tv,brief_tv,login_tv;
    private View cj_l;
    private LinearLayout  top_l,coach_msg;
    private View bountyactivity_view,myIncome_view;
    /**
     * Used by the four share buttons in onClick, each passing a platform key plus the title, text,
     * icon and url taken from shareruleInfo at click time.
     */
    SharePlatform sharePlatform = new SharePlatform(getContext());

    /**
     * Starts as an empty instance and is replaced by each successful share-info reply, so the
     * share and copy buttons always read the most recently fetched rule.
     */
    private single_shareruleInfo_info shareruleInfo=new single_shareruleInfo_info();
    /**
     * The share popup currently built, null until the first successful share-info reply;
     * openFenXiangPopupWindow replaces it on every open and each popup button dismisses it.
     */
    public EasyPopup mCirclePop;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated so the bus no longer delivers events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        try {
            // Logged in means a token that is neither null nor empty; the same test is used by
            // setMyInfo and by the avatar/settings click branch.
            if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())){
                // The flags are compared with the literal strings "true" and "show"; any other
                // value, null included, hides both the row and its separator view.
                if ("true".equals(Const.Myinfo.getBounty_activity())) {
                    bountyactivity.setVisibility(View.VISIBLE);
                    bountyactivity_view.setVisibility(View.VISIBLE);
                } else {
                    bountyactivity.setVisibility(View.GONE);
                    bountyactivity_view.setVisibility(View.GONE);
                }
                if ("show".equals(Const.Myinfo.getMyIncome())) {
                    myIncome.setVisibility(View.VISIBLE);
                    myIncome_view.setVisibility(View.VISIBLE);
                }else {
                    myIncome.setVisibility(View.GONE);
                    myIncome_view.setVisibility(View.GONE);
                }
                nickname_tv.setText(Const.Myinfo.getNickname());
                brief_tv.setText(Const.Myinfo.getBrief());

                // The avatar is center-cropped and then cut to a circle; the placeholder drawable
                // is shown while loading and also when loading fails.
                Glide.with(getActivity())
                        .load(Const.Myinfo.getHead_image())
                        .apply(new RequestOptions().centerCrop().circleCrop().
                                error(R.drawable.zhanwei_touxiang)
                                .placeholder(R.drawable.zhanwei_touxiang))
                        .into(head_image);
            } else {
                // Only an empty-string token, as set by logout, resets the header to the login
                // prompt; a null token leaves the views as they are.
                if (Const.userrole_info.getToken() != null){
                    nickname_tv.setText("点击登录");
                    brief_tv.setText("");
                    head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
                }
            }
        } catch (Exception e) {
            // Any exception while filling the logged-in header falls back to the logged-out
            // display, again only when the token is non-null.
            if (Const.userrole_info.getToken() != null){
                nickname_tv.setText("点击登录");
                brief_tv.setText("");
                head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
            }
        }
    }

    @Override
    protected void initView() {
        // cj_l is taken straight from the activity and serves only as the anchor the share popup
        // is shown against.
        cj_l = getActivity().findViewById(R.id.d_l);
        // initData, setMyInfo, the event handlers and onClick all write to these fields, so they
        // must be bound before any of those run.
        login_tv = (TextView) findActivityViewById(R.id.login_tv);
        login_tv.setOnClickListener(this);
        my_card = (LinearLayout) findActivityViewById(R.id.my_card);
        my_card.setOnClickListener(this);
        myIncome = (LinearLayout) findActivityViewById(R.id.myIncome);
        myIncome_view = findActivityViewById(R.id.myIncome_view);
        myIncome.setOnClickListener(this);
        my_dynamics = (LinearLayout) findActivityViewById(R.id.my_dynamics);
        my_dynamics.setOnClickListener(this);
        my_task_works = (LinearLayout) findActivityViewById(R.id.my_task_works);
        my_task_works.setOnClickListener(this);
        my_team = (LinearLayout) findActivityViewById(R.id.my_team);
        my_team.setOnClickListener(this);
        development_team = (LinearLayout) findActivityViewById(R.id.development_team);
        development_team.setOnClickListener(this);
        user_agreement = (LinearLayout) findActivityViewById(R.id.user_agreement);
        user_agreement.setOnClickListener(this);
        top_l = (LinearLayout) findActivityViewById(R.id.top_l);
        top_l.setOnClickListener(this);
        head_image = (ImageView) findActivityViewById(R.id.head_image);
        setting = (ImageView) findActivityViewById(R.id.setting);
        coach_msg = (LinearLayout) findActivityViewById(R.id.coach_msg);

        nickname_tv = (TextView) findActivityViewById(R.id.nickname_tv);
        brief_tv = (TextView) findActivityViewById(R.id.brief_tv);

        bountyactivity = (LinearLayout) findActivityViewById(R.id.bountyactivity);
        bountyactivity_view = findActivityViewById(R.id.bountyactivity_view);
        bountyactivity.setOnClickListener(this);
        setting.setOnClickListener(this);
        head_image.setOnClickListener(this);
        coach_msg.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.coach_my_fragment;
    }

    @Override
    public void onClick(View v) {
        // The popup buttons are bound to this same listener in setFenXiangOnPopupViewClick, so
        // popup ids and page ids share one switch.
        switch (v.getId()){
            // These ids exist only inside the popup, so mCirclePop has already been built when
            // they are clicked.
            case R.id.weixin_l:
                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.pengyou_l:
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(),  shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),  shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qz_l:
                sharePlatform.share("Qzone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),  shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            // Only the share url is put on the clipboard; the title, text and icon are not used
            // here.
            case R.id.fuzhi_l:
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareruleInfo.getShare_url());
                Toast.makeText(getContext(), "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao:
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;
            // The message row, settings icon and avatar behave the same: with a non-empty token
            // they open the profile screen, otherwise the login screen.
            case R.id.coach_msg:
            case R.id.setting:
            case R.id.head_image:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())){
                    Intent intent = new Intent(getActivity(), mem_gerenxin_activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), login_activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.myIncome:
                startActivity(new Intent(getActivity(), myIncome_activity.class));
                break;
            // Logout is not done here; the confirmation dialog's right button does the work.
            case R.id.login_tv:
                Mydialog_tuichu("确定要退出登录么？", "取消", "确定");
                break;
            // The team screen gets the current login name plus a fixed title through extras.
            case R.id.my_team:
                Intent my_team = new Intent(getActivity(), RegimentInfoActivity.class);
                my_team.putExtra("login_name", Const.login_name);
                my_team.putExtra("name", "我的团队");
                startActivity(my_team);
                break;
            case R.id.my_task_works:
                startActivity(new Intent(getActivity(), mem_mrwzp_activity.class));
                break;
            case R.id.my_dynamics:
                Intent my_dynamic = new Intent(getActivity(), mem_dongtai_activity.class);
                my_dynamic.putExtra("title", "我的动态");
                my_dynamic.putExtra("dynamicType", "myDynamic");
                startActivity(my_dynamic);
                break;
            // Posts instead of fetching directly; Event(MessageEvent) in this fragment gets it on
            // the main thread and calls getShareInfo.
            case R.id.development_team:
                EventBus.getDefault().post(new MessageEvent("", "development_team"));
                break;
            case R.id.user_agreement:
                StarWeb.getStarWeb(mActivity).initAgreement();
                break;
            case R.id.my_card:
                startActivity(new Intent(getActivity(), OrganCardActivity.class));
                break;
            case R.id.bountyactivity:
                startActivity(new Intent(getActivity(), mem_bounty_task_card_activity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The request map is filled with the current Const.login_name when this runs, so the logout
     * dialog calls it before clearing that field; clearing afterwards does not change the value
     * already put in the map. The reply arrives on loginoffHandler.
     */
    private void loginoff(){
        getJsonBase getjsonbase = new getJsonBase();
        getjsonbase.optmap.put("ctlname", "user_loginoff");//用户类
        getjsonbase.optmap.put("method", "loginOff");
        getjsonbase.optmap.put("login_name", Const.login_name);
        getjsonbase.dataHandler = loginoffHandler;
        getjsonbase.RunDataAsync();
    }

    /**
     * Closes the progress dialog and parses the reply, but no outcome changes state; parse errors
     * are ignored as well.
     */
    private Handler loginoffHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    // 退出登录的结果不做处理
                    single_base_info responseData = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info>() {
                    });
                    "succ".equals(responseData.getStatus());
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Dispatches on the event action: "headimg" reloads the header from Const, "development_team"
     * starts the share-info fetch, and "nickname" or "brief" put the message's text straight into
     * the matching view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event){
        if("headimg".equals(event.getAction())){
            Log.e("*******",(String)event.getMessage());
            setMyInfo();
        }
        if("development_team".equals(event.getAction())){
            getShareInfo();
        }
        if("nickname".equals(event.getAction())){
            nickname_tv.setText(event.getMessage().toString());
        }
        if("brief".equals(event.getAction())){
            brief_tv.setText(event.getMessage().toString());
        }
    }

    /**
     * Receives every String posted on the bus, but only the exact refresh text reruns initData,
     * which rereads Const and both row-visibility flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String  msg){
        if(msg.equals("需要刷新")){
            initData();
        }
    }

    /**
     * Same header logic as initData, including the empty-token and exception fallbacks, but leaves
     * the bounty and income rows untouched.
     */
    private void setMyInfo(){
        try {
            if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())){
                nickname_tv.setText(Const.Myinfo.getNickname());
                brief_tv.setText(Const.Myinfo.getBrief());
                Glide.with(getActivity())
                        .load(Const.Myinfo.getHead_image())
                        .apply(new RequestOptions().centerCrop().circleCrop().
                                error(R.drawable.zhanwei_touxiang)
                                .placeholder(R.drawable.zhanwei_touxiang))
                        .into(head_image);
            } else {
                if (Const.userrole_info.getToken() != null){
                    nickname_tv.setText("点击登录");
                    brief_tv.setText("");
                    head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
                }
            }
        } catch (Exception e) {
            if (Const.userrole_info.getToken() != null){
                nickname_tv.setText("点击登录");
                brief_tv.setText("");
                head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Dismisses any popup still open so only one is shown. It then builds a new popup that fills
     * the screen width and is 200dp high, with the background dimmed by half and dismissal on
     * outside taps, binds its buttons and shows it against cj_l.
     */
    private void openFenXiangPopupWindow(View v){
        if (mCirclePop != null)
            mCirclePop.dismiss();
        mCirclePop = EasyPopup.create()
                .setContentView(getContext(), R.layout.view_fenxiang,
                        android.view.WindowManager.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                .setFocusAndOutsideEnable(true)
                .apply();

        // Binds the new popup's buttons before it is shown, so no button is visible without a
        // listener.
        setFenXiangOnPopupViewClick(mCirclePop);
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }

    /**
     * Sets the popup title and sends all six buttons to this fragment's onClick.
     */
    private void setFenXiangOnPopupViewClick(EasyPopup mCirclePop) {
        TextView tv = mCirclePop.findViewById(R.id.title);
        tv.setText("发展团队");
        mCirclePop.findViewById(R.id.weixin_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.pengyou_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qq_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qz_l).setOnClickListener(this);
    }

    /**
     * Asks the server for the share rule of the given type for the current login name; the reply
     * goes to ShareInfoHandler.
     */
    private void getShareInfo() {
        getJsonBase getJsonbase= new getJsonBase();
        getJsonbase.optmap.put("login_name", Const.login_name);
        getJsonbase.optmap.put("ctlname", "app_base");//基类
        getJsonbase.optmap.put("method", "getShareInfo");
        getJsonbase.optmap.put("sharerule_type", "2");
        getJsonbase.dataHandler = ShareInfoHandler;
        getJsonbase.RunDataAsync();
    }

    /**
     * Only a reply with arg1 == 0 and a non-null body is parsed. The popup opens only on status
     * "succ". Any parse or null-data error shows an error toast.
     */
    private Handler ShareInfoHandler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // The reply can arrive after the fragment has been detached; returning early avoids
            // calling getResources and building a popup without a context.
            if (getContext() == null) {
                return;
            }
            try {
                if (msg.arg1 == 0 && msg.obj!=null) {
                    single_base_info<singe_fx_info> responseData = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<singe_fx_info>>() {
                    });
                    if ("succ".equals(responseData.getStatus())){
                        singe_fx_info singlefxinfo=responseData.getData();
                        // shareruleInfo is replaced before the popup opens, so every share button
                        // in it uses this reply's title, text, icon and url.
                        shareruleInfo=singlefxinfo.getShareruleInfo();
                        openFenXiangPopupWindow(cj_l);
                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * Builds the confirmation dialog with the given body text and button labels; only the right
     * button logs the user out.
     */
    private void Mydialog_tuichu(String body_text,String btn_left,String btn_right) {
        MyDialog mydialog = new MyDialog(getActivity(),R.style.MyDialog,body_text,btn_left,btn_right,new MyDialog.DialogClickListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {// 点击右边按钮
                loginoff();
                GlobalData.SetSharedData("token", "");
                GlobalData.SetSharedData("userRole", "");
                GlobalData.SetSharedData("login_name", "");
                GlobalData.SetSharedData("myinfo", "");
                GlobalData.SetSharedData("logo", "");
                GlobalData.SetSharedData("community_name", "");
                GlobalData.SetSharedData("brief", "");
                Const.userrole_info.setToken("");
                Const.userrole_info.setUserRole("");
                Const.login_name = "";
                login_name = "";
                login_tv.setVisibility(View.GONE);
                bountyactivity.setVisibility(View.GONE);
                bountyactivity_view.setVisibility(View.GONE);
                // With the token now an empty string, initData takes its logged-out branch and
                // shows the login prompt with an empty brief.
                initData();
                // Starts the member screen and finishes the hosting activity, so this page is not
                // kept after logout.
                start(member_fragment_activity.class);
                mActivity.finish();
            }

            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

        });
        mydialog.show();
    }
}

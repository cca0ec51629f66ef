/*
 * Renders the alliance user's "my" page and routes its taps. Login state is read from the token in
 * Const.userrole_info: initData fills the avatar, name and brief, or shows the login prompt, and
 * most click targets open their screen only when that token is non-empty, otherwise the login
 * screen. The "develop team" tap posts an EventBus MessageEvent that this fragment also receives,
 * which requests share info; ShareInfoHandler caches the share rule and opens a popup whose
 * buttons come back to onClick to share or copy it. Logout goes through a confirmation dialog that
 * sends a logout request, clears stored login data and restarts the member activity.
 */
package com.braleren.zgz.alliance.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.allianceincome.activity.AllianceIncomeActivity;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.base.util.SharePlatform;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.bean.singe_fx_info;
import com.braleren.zgz.member.bean.single_shareruleInfo_info;
import com.braleren.zgz.member.wode.activity.mem_bounty_task_card_activity;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.alliance.alliancepush.activity.AlliancePushActivity;
import com.braleren.zgz.organ.my_organ.base_set.BaseSetActivity;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;
import com.braleren.zgz.organ.star.StarWeb;
import com.braleren.zgz.zyyoona7.popup.EasyPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class allianceMyFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Used only by onClick to hand the cached share rule to each sharing platform.
     */
    SharePlatform sharePlatform = new SharePlatform(getContext());
    @BindView(R.id.img_tx)
    ImageView imgTx;
    @BindView(R.id.tv_alliance_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.ll_base_set)
    LinearLayout llBaseSet;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_logins)
    TextView tv_logins;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.alliance_income)
    LinearLayout llOrganIncome;
    @BindView(R.id.alliance_card)
    LinearLayout llOrganCard;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.ll_sell_team)
    LinearLayout llSellTeam;
    @BindView(R.id.setting)
    ImageView setting;

    /**
     * Starts as an empty instance so the share getters in onClick have an object to call before
     * any reply arrives; ShareInfoHandler replaces it on each "succ" reply.
     */
    private single_shareruleInfo_info shareruleInfo = new single_shareruleInfo_info();
    /**
     * Anchor view from the host activity's layout, looked up in initView; the share popup is
     * always shown against this view.
     */
    private View cj_l;
    /**
     * Bounty entry and its divider also live in the host activity's layout; initData shows them
     * only for a logged-in user whose bounty flag is "true", and logout hides them.
     */
    private LinearLayout bountyactivity;
    private View bountyactivity_view;

    @Override
    public    void  onActivityCreated(  Bundle   savedInstanceState){
        super.onActivityCreated( savedInstanceState);
        // initView performs the same guarded registration, so whichever runs first registers;
        // EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initView() {
        // Needs the fragment to be attached, since the view comes from getActivity() rather than
        // from the fragment's own layout.
        cj_l = getActivity().findViewById(R.id.d_l);
        bountyactivity = (LinearLayout) findActivityViewById(R.id.bountyactivity);
        bountyactivity_view = findActivityViewById(R.id.bountyactivity_view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // Any exception while reading login state (for example a null Const.userrole_info or
        // Const.Myinfo) drops to the catch block, which draws the logged-out state.
        try {
            // "Logged in" means a non-null, non-empty token; onViewClicked repeats this exact test
            // before each guarded screen.
            if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                // Only the exact string "true" shows the bounty entry; null, "false" or any other
                // value hides it.
                if ("true".equals(Const.Myinfo.getBounty_activity())){
                    bountyactivity.setVisibility(View.VISIBLE);
                    bountyactivity_view.setVisibility(View.VISIBLE);
                }else {
                    bountyactivity.setVisibility(View.GONE);
                    bountyactivity_view.setVisibility(View.GONE);
                }
                tv_logins.setVisibility(View.GONE);
                //设置头像
                if (GlobalData.getSharedData("logo") != null) {
                    // The logo is read from GlobalData shared data and cropped to a circle; the
                    // default avatar drawable covers both loading and failure.
                    Glide.with(this).load(GlobalData.getSharedData("logo")).apply(new RequestOptions().circleCrop()
                            .error(R.drawable.zhanwei_touxiang)
                            .placeholder(R.drawable.zhanwei_touxiang))
                            .into(imgTx);
                }

                //设置姓名
                if (GlobalData.getSharedData("alliance_name") != null) {
                    // Appending "" turns whatever object is stored into its string form before
                    // display.
                    tvCommunityName.setText(GlobalData.getSharedData("alliance_name")+"");
                }

                //设置简介
                if (GlobalData.getSharedData("brief") != null) {
                    tvBrief.setText(GlobalData.getSharedData("brief")+"");
                }
            } else {
                tv_logins.setVisibility(View.VISIBLE);
                tv_logins.setText("点击登录");
                tvCommunityName.setText("");
                tvBrief.setText("");
                // Requests an empty path, so the circular default drawable, set as both
                // placeholder and error image, stands in for the avatar.
                Glide.with(this).load("").apply(new RequestOptions().circleCrop()
                        .error(R.drawable.zhanwei_touxiang)
                        .placeholder(R.drawable.zhanwei_touxiang))
                        .into(imgTx);
            }
        }catch (Exception e){
            // Same output as the logged-out branch, so a failure while reading login state shows
            // the page as logged out.
            tv_logins.setVisibility(View.VISIBLE);
            tv_logins.setText("点击登录");
            tvCommunityName.setText("");
            tvBrief.setText("");
            Glide.with(this).load("").apply(new RequestOptions().circleCrop()
                    .error(R.drawable.zhanwei_touxiang)
                    .placeholder(R.drawable.zhanwei_touxiang))
                    .into(imgTx);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.alliance_my_fragment;
    }

    /**
     * ButterKnife sends each listed view id here; an id added to the layout must also be listed
     * here and given a case below.
     */
    @OnClick({R.id.bountyactivity,R.id.tv_logins,R.id.alliance_income, R.id.alliance_card, R.id.ll_base_set, R.id.setting, R.id.img_tx,
            R.id.ll_user, R.id.ll_user_agreement, R.id.ll_sell_team, R.id.tv_login,R.id.mrwzp_l, R.id.alliance_cat, R.id.alliance_data, R.id.alliance_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //悬赏活动
            case R.id.bountyactivity:
                startActivity(new Intent(getActivity(), mem_bounty_task_card_activity.class));
                break;
            case R.id.mrwzp_l:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    startActivity(new Intent(getActivity(), mem_mrwzp_activity.class));
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
                //登录
            case R.id.tv_logins:
                startActivity(new Intent(getActivity(), login_activity.class));
                break;
            //发展团队
            case R.id.ll_sell_team:
                // Posts an event instead of calling getShareInfo directly; this fragment's
                // Event(MessageEvent) subscriber picks it up, as would any other registered
                // subscriber for that action.
                EventBus.getDefault().post(new MessageEvent("", "development_team"));
                break;
            //机构名片
            case R.id.alliance_card:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    startActivity(new Intent(mActivity, OrganCardActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            //收益中心
            case R.id.alliance_income:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    startActivity(new Intent(mActivity, AllianceIncomeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            //用户头像
            case R.id.img_tx:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    // The avatar, the settings icon and the user row all lead to the same
                    // AllianceInfoActivity.
                    startActivity(new Intent(getActivity(), AllianceInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            case R.id.setting:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    startActivity(new Intent(getActivity(), AllianceInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            //基本设置
            case R.id.ll_base_set:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    // Passes member_role = "alliance" as an extra to BaseSetActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("member_role", "alliance");
                    Intent intent = new Intent(mActivity, BaseSetActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            //个人信息
            case R.id.ll_user:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    startActivity(new Intent(getActivity(), AllianceInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            //用户协议
            case R.id.ll_user_agreement:
                if (Const.userrole_info.getToken() != null && !"".equals(Const.userrole_info.getToken())) {
                    StarWeb.getStarWeb(mActivity).initAgreement();
                } else {
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            case R.id.alliance_cat:
                startActivity(new Intent(mActivity, AllianceCommunityTypeActivity.class));
                break;
            case R.id.alliance_data:
                startActivity(new Intent(mActivity, organ_data_activity.class));
                break;
            case R.id.alliance_push:
                startActivity(new Intent(mActivity, AlliancePushActivity.class));
                break;
            //退出登陆
            case R.id.tv_login:
                // Only the dialog's right button logs out; the left and close buttons just dismiss
                // it.
                Mydialog_tuichu("确定要退出登录么？", "取消", "确定");
                break;
        }

    }


    /**
     * Current share popup, kept so a new one can replace it and so onClick can dismiss it after
     * any option.
     */
    public EasyPopup mCirclePop;

    /**
     *  发展团队
     *
     * @param easyPopup
     */
    private void setFenXiangOnPopupViewClick(EasyPopup easyPopup) {
        // Each of the six option views sends its click to this fragment's onClick, so their ids
        // must match the cases there.
        TextView fx_title = easyPopup.findViewById(R.id.title);
        fx_title.setText("发展机构");

        easyPopup.findViewById(R.id.weixin_l).setOnClickListener(this);
        easyPopup.findViewById(R.id.pengyou_l).setOnClickListener(this);
        easyPopup.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        easyPopup.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        easyPopup.findViewById(R.id.qq_l).setOnClickListener(this);
        easyPopup.findViewById(R.id.qz_l).setOnClickListener(this);
    }

    /**
     * 发展团队
     * @param anchorView
     */
    private void openFenXiangPopupWindow(View anchorView) {
        // Dismisses any earlier popup so repeated successful replies do not stack popups on
        // screen.
        if (mCirclePop != null) {
            mCirclePop.dismiss();
        }
        // Full-width content at 200dp tall (converted to pixels), with the background dimmed to
        // half.
        mCirclePop = EasyPopup.create()
                .setContentView(getContext(), R.layout.view_fenxiang, -1, SizeUtils.dp2px(200))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                .setFocusAndOutsideEnable(true)
                .apply();
        setFenXiangOnPopupViewClick(mCirclePop);
        // The anchorView argument is not used; the popup is placed against cj_l.
        mCirclePop.showAtAnchorView(cj_l, 1, 0);
    }

    /**
     * Pairs with the guarded registrations so the fragment stops receiving events after it is
     * destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 退出登陆
     *
     */
    private void loginoff() {
        // Builds the logout request and sends it asynchronously; the caller clears local login
        // state right away without waiting for the reply.
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("ctlname", "user_loginoff");
        jsonBase.optmap.put("method", "loginOff");
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.dataHandler = loginoffHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * Closes the progress dialog and parses the logout reply; the local logout has already
     * happened by then, and parse errors are caught here.
     */
    private Handler loginoffHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    single_base_info base_info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info>() {
                    });
                    if ("succ".equals(base_info.getStatus())) {
                    }
                }
            } catch (Exception e) {

            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {
        if (str.equals("需要刷新")) {
            LogUtils.e("--------需要刷新----------需要刷新--------------需要刷新------");
            LogUtils.e("logo----------" + SPUtils.getInstance().getString("logo"));
            LogUtils.e("community_name----------" + SPUtils.getInstance().getString("community_name"));
            LogUtils.e("brief----------" + SPUtils.getInstance().getString("brief"));
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if ("development_team".equals(messageEvent.getAction())) {
            //获取分享信息
            getShareInfo();
        }
    }

    /**
     * 获取分享信息
     */
    private void getShareInfo() {
        // Sends the same login_name as logout, asking for share rule type "2"; the reply is
        // delivered to ShareInfoHandler.
        getJsonBase jsonBase = new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "app_base");
        jsonBase.optmap.put("method", "getShareInfo");
        jsonBase.optmap.put("sharerule_type", "2");
        jsonBase.dataHandler = ShareInfoHandler;
        jsonBase.RunDataAsync();
    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the fragment and runs
     * its replies there.
     */
    private Handler ShareInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    // Parsing with the generic single_base_info<singe_fx_info> type is what lets
                    // getData() be cast to singe_fx_info below.
                    single_base_info base_info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<singe_fx_info>>() {
                    });
                    // The popup opens only on a "succ" reply; on any other status nothing is shown,
                    // on an exception a toast is shown, and the previous share info is kept.
                    if ("succ".equals(base_info.getStatus())) {
                        singe_fx_info fx_info = (singe_fx_info) base_info.getData();
                        /*分享*/
                        shareruleInfo = fx_info.getShareruleInfo();
                        /*打开分享弹框*/
                        openFenXiangPopupWindow(cj_l);
                    }
                }
            } catch (Exception e) {
                // Logs the exception and shows a failure toast; the popup stays closed.
                LogUtils.e(e);
                Tools.ShowToast("获取分享信息失败");
            }
        }

    };

    /**
     * 分享
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The option views exist only inside mCirclePop, so the popup is set whenever these cases
        // run; each share case passes the platform key plus the cached rule's name, text, icon and
        // URL.
        switch (v.getId()) {
            case R.id.weixin_l://微信
                sharePlatform.share("weixin", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.pengyou_l://朋友圈
                sharePlatform.share("pengyou", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.fuzhi_l://复制
                // Copy puts only the share URL on the clipboard, then confirms with a long toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareruleInfo.getShare_url()); //复制

                Toast.makeText(getContext(), "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao://取消
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                sharePlatform.share("qq", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;
            case R.id.qz_l://qq空间
                sharePlatform.share("Qzone", shareruleInfo.getSharerule_name(), shareruleInfo.getDefaultword(), shareruleInfo.getDefaulticon(), shareruleInfo.getShare_url());
                mCirclePop.dismiss();
                break;

        }
    }

    /**
     *  退出登陆
     *
     *
     */
    private void Mydialog_tuichu(String word, String left, String right) {
        // Right button runs the logout; left and close buttons only dismiss the dialog.
        MyDialog.DialogClickListener cl = new MyDialog.DialogClickListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                // Must run before Const.login_name is cleared below, because loginoff reads it
                // into the request at call time.
                loginoff();
                // Wipes the stored login and profile keys so later reads through GlobalData find
                // empty values.
                GlobalData.SetSharedData("token", "");
                GlobalData.SetSharedData("userRole", "");
                GlobalData.SetSharedData("login_name", "");
                GlobalData.SetSharedData("myinfo", "");

                GlobalData.SetSharedData("logo", "");
                GlobalData.SetSharedData("community_name", "");
                GlobalData.SetSharedData("brief", "");
                GlobalData.SetSharedData("alliance_name", "");


                // With the token emptied, the initData call below takes the logged-out branch and
                // shows the login prompt.
                Const.userrole_info.setToken("");
                Const.userrole_info.setUserRole("");
                Const.login_name = "";
                login_name = "";
                tvLogin.setVisibility(View.GONE);
                bountyactivity.setVisibility(View.GONE);
                bountyactivity_view.setVisibility(View.GONE);
                initData();
                // Opens the member activity and finishes the host activity, so the user leaves the
                // alliance pages entirely after logout.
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
        };
        MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog, word, left, right, cl);
        myDialog.show();
    }
}

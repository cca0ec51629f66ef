/*
 * Shows the organization's own page: an avatar, name and brief read from shared data, rows that
 * open other screens, and a logout action. initData chooses the logged-in or logged-out look from
 * the token in Const.userrole_info. It is rerun when the matching String event arrives over
 * EventBus and again after logout. Logout sends a loginOff request while the login name is still
 * set, then clears the stored and in-memory login data and moves to member_fragment_activity.
 */
package com.braleren.zgz.organ.my_organ;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.wode.activity.mem_bounty_task_card_activity;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.organ.my_organ.base_set.BaseSetActivity;
import com.braleren.zgz.organ.my_organ.info.CommunitActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.OrgamIncomeActivity;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;
import com.braleren.zgz.organ.my_organ.sell_team.SellTeamActivity;
import com.braleren.zgz.organ.star.StarWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机构侧-我的
 */
public class MyOrganragment extends BaseLazyFragment {


    /**
     * ButterKnife binds these from the layout, and most of their ids also appear in the OnClick
     * list on onViewClicked.
     */
    @BindView(R.id.img_tx)
    ImageView imgTx;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_logins)
    TextView tv_logins;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.ll_base_set)
    LinearLayout llBaseSet;
    @BindView(R.id.ll_organ_card)
    LinearLayout llOrganCard;
    @BindView(R.id.ll_sell_team)
    LinearLayout llSellTeam;
    @BindView(R.id.ll_organ_income)
    LinearLayout llOrganIncome;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;

    /**
     * These are not bound by ButterKnife. initView fills them, and initData and the logout dialog
     * later call setVisibility on them, so both depend on initView having run first.
     */
    private LinearLayout bountyactivity;
    private View bountyactivity_view;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_organragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so a rebuilt view does not register again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        bountyactivity = findActivityViewById(R.id.bountyactivity);
        bountyactivity_view = findActivityViewById(R.id.bountyactivity_view);
    }

    @Override
    protected void initData() {
        try {
            // A null or empty token counts as logged out. The same check guards most click targets
            // in onViewClicked.
            if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                tv_logins.setVisibility(View.VISIBLE);
                tv_logins.setText("点击登录");
                tvCommunityName.setText("");
                tvBrief.setText("");
                // Loading an empty string fails, so Glide shows the error drawable given in this
                // same request, which resets the avatar to the default picture.
                Glide.with(this).load("").apply(new RequestOptions()
                        .circleCrop()
                        .error(R.drawable.zhanwei_touxiang) // glide 加载flase图片则设置错误图片
                        .placeholder(R.drawable.zhanwei_touxiang))
                        .into(imgTx);
            }else {
                // The bounty row and its divider appear only when the flag is exactly the string
                // "true". Any other value, null included, hides both.
                if ("true".equals(Const.Myinfo.getBounty_activity())) {
                    bountyactivity.setVisibility(View.VISIBLE);
                    bountyactivity_view.setVisibility(View.VISIBLE);
                } else {
                    bountyactivity.setVisibility(View.GONE);
                    bountyactivity_view.setVisibility(View.GONE);
                }
                tv_logins.setVisibility(View.GONE);
                // Each stored value is applied only when it is non-null. A missing one leaves
                // whatever the view already shows, for example text from an earlier call.
                if (GlobalData.getSharedData("logo")!=null){
                    Glide.with(this)
                            .load(GlobalData.getSharedData("logo"))
                            .apply(new RequestOptions()
                            .circleCrop()
                            .error(R.drawable.zhanwei_touxiang) // glide 加载flase图片则设置错误图片
                            .placeholder(R.drawable.zhanwei_touxiang))
                            .into(imgTx);
                }
                if (GlobalData.getSharedData("community_name")!=null){
                    // Concatenating with "" turns the stored object into its string form, whatever
                    // its type.
                    tvCommunityName.setText(""+GlobalData.getSharedData("community_name"));
                }
                if (GlobalData.getSharedData("brief")!=null){
                    tvBrief.setText(""+GlobalData.getSharedData("brief"));
                }

            }

        } catch (Exception e) {
            // Any exception above falls back to the logged-out look, such as Const.Myinfo being
            // null while a token exists. The screen then offers a login even though a token is
            // set.
            tv_logins.setVisibility(View.VISIBLE);
            tv_logins.setText("点击登录");
            tvCommunityName.setText("");
            tvBrief.setText("");
            Glide.with(this).load("").apply(new RequestOptions()
                    .circleCrop()
                    .error(R.drawable.zhanwei_touxiang) // glide 加载flase图片则设置错误图片
                    .placeholder(R.drawable.zhanwei_touxiang))
                    .into(imgTx);
        }
    }


    /**
     * The bounty, logout and login ids act at once. Every other id first sends a logged-out user
     * to login_activity instead of its own target.
     */
    @OnClick({R.id.mrwzp_l, R.id.img_tx, R.id.ll_base_set, R.id.ll_organ_card, R.id.ll_sell_team, R.id.ll_organ_income,
            R.id.ll_user, R.id.ll_user_agreement, R.id.tv_login, R.id.tv_logins, R.id.setting,R.id.bountyactivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bountyactivity://报名悬赏任务
                Intent in3 = new Intent(getActivity(), mem_bounty_task_card_activity.class);
                startActivity(in3);
                break;
            case R.id.mrwzp_l: //每日一字帖点击
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in88 = new Intent(getActivity(), login_activity.class);
                    startActivity(in88);
                } else
                    startActivity(new Intent(getActivity(), mem_mrwzp_activity.class));
                break;
            // The avatar, the ll_user row and the setting icon all open CommunitActivity when the
            // user is logged in.
            case R.id.img_tx://头像
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else
                    startActivity(new Intent(getActivity(), CommunitActivity.class));
                break;
            case R.id.ll_base_set://基础设置
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else {
                    Bundle it = new Bundle();
                    // The role travels to BaseSetActivity as the string extra member_role with the
                    // value "community".
                    it.putString("member_role", "community");
                    Intent intent = new Intent(mActivity, BaseSetActivity.class);
                    intent.putExtras(it);
                    startActivity(intent);
                }
                break;
            case R.id.ll_organ_card://机构卡片
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else
                    startActivity(new Intent(mActivity, OrganCardActivity.class));
                break;
            case R.id.ll_sell_team://售课老师
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else
                    startActivity(new Intent(mActivity, SellTeamActivity.class));
                break;
            case R.id.ll_organ_income://我的账户
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else
                    startActivity(new Intent(mActivity, OrgamIncomeActivity.class));
                break;
            case R.id.ll_user://机构信息
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else
                    startActivity(new Intent(getActivity(), CommunitActivity.class));
                break;
            case R.id.ll_user_agreement://用户协议
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else
                    StarWeb.getStarWeb(mActivity).initAgreement();
                break;
            case R.id.tv_login://退出登录
                // This only opens the confirmation dialog; the logout itself runs in that dialog's
                // right button.
                Mydialog_tuichu("确定要退出登录么？", "取消", "确定");
                break;
            case R.id.tv_logins://登录
                startActivity(new Intent(getActivity(), login_activity.class));
                break;
            case R.id.setting://设置
                if (Const.userrole_info.getToken() == null || "".equals(Const.userrole_info.getToken())) {
                    Intent in8 = new Intent(getActivity(), login_activity.class);
                    startActivity(in8);
                } else {
                    startActivity(new Intent(getActivity(), CommunitActivity.class));
                }

                break;
        }
    }

    //退出登录
    private Handler loginoffHandler = new Handler() {
        // Closes the progress dialog first, so it ends on every reply. Only arg1 0 with a non-null
        // obj is parsed, and obj is read as a String. A failed cast or parse is swallowed, so a
        // bad reply cannot crash the screen.
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    String recv = (String) msg.obj;
                    single_base_info loginoff= JSON.parseObject(recv,new TypeReference<single_base_info>(){});
                    boolean isSucc = "succ".equals(loginoff.getStatus());
                }
            } catch (Exception e) {}
        }
    };

    //loginoff
    private void loginoff() {
        // optmap carries the controller, the method and the current Const.login_name. The value is
        // read when this method runs, not when the reply arrives.
        getJsonBase login = new getJsonBase();
        login.optmap.put("ctlname", "user_loginoff");
        login.optmap.put("method", "loginOff");
        login.optmap.put("login_name", Const.login_name);
        // The handler is attached before RunDataAsync, so the reply reaches loginoffHandler.
        login.dataHandler = loginoffHandler;
        login.RunDataAsync();
    }

    /**
     * 收到刷新事件时重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String a) {
        // Only this exact string triggers a reload, and other String events on the bus are
        // ignored. The log lines print SPUtils values, while initData itself reads GlobalData.
        if (a.equals("需要刷新")) {
            LogUtils.e("--------需要刷新----------需要刷新--------------需要刷新------");
            LogUtils.e("logo----------" + SPUtils.getInstance().getString("logo"));
            LogUtils.e("community_name----------" + SPUtils.getInstance().getString("community_name"));
            LogUtils.e("brief----------" + SPUtils.getInstance().getString("brief"));
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends Event deliveries to this fragment. Without it, a later refresh event would still
        // call initData here.
        EventBus.getDefault().unregister(this);
    }

    //退出登录提醒
    private void Mydialog_tuichu(String title, String left, String right) {
        // The close and left buttons only dismiss. The right button performs the logout.
        new MyDialog(getActivity(), R.style.MyDialog, title, left, right, new MyDialog.DialogClickListener() {
            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // loginoff must run before the clearing below because it reads Const.login_name,
                // which is emptied a few lines later.
                loginoff();
                // Stored login data is overwritten with empty strings rather than removed: token,
                // role, login name, profile info, logo, community name and brief.
                GlobalData.SetSharedData("token", "");
                GlobalData.SetSharedData("userRole", "");
                GlobalData.SetSharedData("login_name", "");
                GlobalData.SetSharedData("myinfo", "");
                GlobalData.SetSharedData("logo", "");
                GlobalData.SetSharedData("community_name", "");
                GlobalData.SetSharedData("brief", "");

                // Emptying the in-memory token makes the initData call below take the logged-out
                // branch.
                Const.userrole_info.setToken("");
                Const.userrole_info.setUserRole("");
                Const.login_name = "";
                login_name = "";
                // tvLogin is the logout entry. initData never changes its visibility, so it is
                // hidden here directly.
                tvLogin.setVisibility(View.GONE);
                bountyactivity.setVisibility(View.GONE);
                bountyactivity_view.setVisibility(View.GONE);
                initData();
                // member_fragment_activity is handed to the base class's start, then the hosting
                // activity is finished, so it is no longer on the back stack.
                start(member_fragment_activity.class);
                mActivity.finish();
            }
        }).show();

    }
}

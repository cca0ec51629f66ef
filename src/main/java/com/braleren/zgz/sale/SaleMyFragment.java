/*
 * A profile tab fragment that fills its header from Const.Myinfo when Const.userrole_info holds a
 * non-empty token and sends taps on its rows to team, task, card, income, agreement, profile or
 * login screens. One onClick serves both the tab's rows and the buttons of a share popup. Tapping
 * the develop-team row requests share data from the server; ShareInfoHandler stores the reply in
 * shareruleInfo and then opens the popup, whose buttons share or copy that data. Logout asks for
 * confirmation, sends a server logoff, clears the stored session values and relaunches
 * member_fragment_activity. EventBus events between onActivityCreated and onDestroy refresh the
 * header.
 */
package com.braleren.zgz.sale;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class SaleMyFragment extends BaseLazyFragment implements View.OnClickListener{
    private LinearLayout my_team,my_task_works,my_card,development_team,top_l,user_agreement,bountyactivity,myIncome;
    private View bountyactivity_view,myIncome_view;
    private ImageView setting,head_image;
    private View cj_l;
    private TextView login_tv,nickname_tv,brief_tv;
    public EasyPopup mCirclePop;
    /**
     * Used by the popup's share buttons, each passing its channel key together with the current
     * shareruleInfo fields.
     */
    SharePlatform sharePlatform = new SharePlatform(getContext());
    /**
     * Starts empty and is replaced on each "succ" reply to getShareInfo; every popup button reads
     * title, text, icon or link from whatever value it holds at click time.
     */
    private single_shareruleInfo_info shareruleInfo=new single_shareruleInfo_info();
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // onActivityCreated can run again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        try {
            if(Const.userrole_info.getToken()!=null&&!"".equals(Const.userrole_info.getToken())){
                // Only the exact string "true" shows the bounty row and its divider; null or any
                // other value hides both.
                if("true".equals(Const.Myinfo.getBounty_activity())){
                    bountyactivity.setVisibility(View.VISIBLE);
                    bountyactivity_view.setVisibility(View.VISIBLE);
                }else{
                    bountyactivity.setVisibility(View.GONE);
                    bountyactivity_view.setVisibility(View.GONE);
                }
                // Income row and divider follow the same pattern but need the exact string "show".
                if("show".equals(Const.Myinfo.getMyIncome())){
                    myIncome.setVisibility(View.VISIBLE);
                    myIncome_view.setVisibility(View.VISIBLE);
                }else{
                    myIncome.setVisibility(View.GONE);
                    myIncome_view.setVisibility(View.GONE);
                }

                nickname_tv.setText(Const.Myinfo.getNickname());
                brief_tv.setText(Const.Myinfo.getBrief());
                // The placeholder covers the load time and the error image covers a null or
                // failing URL, so the avatar never stays blank.
                Glide.with(getActivity())
                        .load(Const.Myinfo.getHead_image())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .circleCrop()
                                .error(R.drawable.zhanwei_touxiang)
                                .placeholder(R.drawable.zhanwei_touxiang)
                        )
                        .into(head_image);
            }else{
                // Reached with a null or empty token; only the empty case resets the header, which
                // is the state logout leaves behind.
                if(Const.userrole_info.getToken()!=null){
                    nickname_tv.setText("点击登录");
                    brief_tv.setText("");
                    head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
                }
            }
        }catch (Exception e){
            // Same reset as the empty-token branch, so a half-filled header from a failed read is
            // replaced by the login prompt.
            if(Const.userrole_info.getToken()!=null){
                nickname_tv.setText("点击登录");
                brief_tv.setText("");
                head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
            }
        }

    }

    @Override
    protected void initView() {
        // Looked up on the activity rather than through findActivityViewById; this view is only
        // used as the anchor for the share popup.
        cj_l = getActivity().findViewById(R.id.d_l);
        login_tv = findActivityViewById(R.id.login_tv);
        login_tv.setOnClickListener(this);
        my_card = findActivityViewById(R.id.my_card);
        my_card.setOnClickListener(this);
        myIncome = findActivityViewById(R.id.myIncome);
        myIncome.setOnClickListener(this);
        // The divider views are only toggled with their rows and get no click listener.
        myIncome_view = findActivityViewById(R.id.myIncome_view);
        my_team = findActivityViewById(R.id.my_team);
        my_team.setOnClickListener(this);
        my_task_works = findActivityViewById(R.id.my_task_works);
        my_task_works.setOnClickListener(this);
        development_team = findActivityViewById(R.id.development_team);
        development_team.setOnClickListener(this);
        user_agreement = findActivityViewById(R.id.user_agreement);
        user_agreement.setOnClickListener(this);
        top_l = findActivityViewById(R.id.top_l);
        top_l.setOnClickListener(this);
        setting = findActivityViewById(R.id.setting);
        setting.setOnClickListener(this);
        head_image = findActivityViewById(R.id.head_image);
        nickname_tv = findActivityViewById(R.id.nickname_tv);
        brief_tv = findActivityViewById(R.id.brief_tv);
        bountyactivity = findActivityViewById(R.id.bountyactivity);
        bountyactivity_view= findActivityViewById(R.id.bountyactivity_view);
        bountyactivity.setOnClickListener(this);
        head_image.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.sale_my_fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.my_team:

                Intent intent=new Intent(getActivity(), RegimentInfoActivity.class);
                // Const.login_name is read at click time, so after logout this sends an empty
                // string.
                intent.putExtra("login_name",Const.login_name);
                intent.putExtra("name","我的团队");
                startActivity(intent);

                break;
            case R.id.my_task_works:
                startActivity(new Intent(getActivity(),mem_mrwzp_activity.class));
                break;
            case R.id.my_card:
                startActivity(new Intent(getActivity(), OrganCardActivity.class));
                break;
            case R.id.myIncome:
                startActivity(new Intent(getActivity(), myIncome_activity.class));
                break;
            case R.id.development_team:
                // Does not open the popup itself; the popup appears only if the asynchronous reply
                // reaches ShareInfoHandler with status "succ".
                getShareInfo();
                break;
            case R.id.user_agreement:
                StarWeb.getStarWeb(mActivity).initAgreement();
                break;
            case R.id.top_l:
                // top_l, head_image and setting all use the same test: a non-empty token opens the
                // personal info screen, a null or empty one opens login.
                if(Const.userrole_info.getToken()!=null&&!"".equals(Const.userrole_info.getToken())){
                    startActivity(new Intent(getActivity(),mem_gerenxin_activity.class));
                }else{
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            case R.id.head_image:
                if(Const.userrole_info.getToken()!=null&&!"".equals(Const.userrole_info.getToken())){
                    startActivity(new Intent(getActivity(),mem_gerenxin_activity.class));
                }else{
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            case R.id.setting:
                if(Const.userrole_info.getToken()!=null&&!"".equals(Const.userrole_info.getToken())){
                    startActivity(new Intent(getActivity(),mem_gerenxin_activity.class));
                }else{
                    startActivity(new Intent(getActivity(), login_activity.class));
                }
                break;
            case R.id.login_tv:
                // Title first, then the left (cancel) and right (confirm) button labels in the
                // order MyDialog takes them.
                Mydialog_tuichu("确定要退出登录么？", "取消", "确定");
                break;
            case R.id.bountyactivity:
                startActivity(new Intent(getActivity(),mem_bounty_task_card_activity.class));
                break;
            case R.id.pengyou_l:
                // The first argument selects the channel; pengyou_l and weixin_l differ only in
                // that key and send identical share data.
                sharePlatform.share("pengyou",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());//朋友圈
                mCirclePop.dismiss();
                break;
            case R.id.weixin_l:
                sharePlatform.share("weixin",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());//微信
                mCirclePop.dismiss();
                break;
            // qz_l shares through "Qzone" (QQ空间) and qq_l through "qq", with the same share data.
            case R.id.qz_l:
                sharePlatform.share("Qzone",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());//QQ空间
                mCirclePop.dismiss();
                break;
            case R.id.qq_l:
                sharePlatform.share("qq",shareruleInfo.getSharerule_name(),shareruleInfo.getDefaultword(),shareruleInfo.getDefaulticon(),shareruleInfo.getShare_url());//qq
                mCirclePop.dismiss();
                break;
            case R.id.fuzhi_l:
                // Only the share URL is copied, not the title or text, and a toast confirms it
                // before the popup closes.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cmb.setText(shareruleInfo.getShare_url()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                Toast.makeText(getContext(), "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                mCirclePop.dismiss();
                break;
            case R.id.tv_quxiao:
                // Cancel only shows a toast and closes the popup; shareruleInfo keeps its value
                // for the next opening.
                Tools.ShowToast("取消");
                mCirclePop.dismiss();
                break;
        }
    }

    private void loginoff(){
        // The request map is filled at once, so it captures Const.login_name before
        // Mydialog_tuichu clears it.
        getJsonBase jsonBase=new getJsonBase();
        jsonBase.optmap.put("ctlname", "user_loginoff");
        jsonBase.optmap.put("method", "loginOff");
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.dataHandler=loginoffHandler;
        // Runs in the background; the reply arrives at loginoffHandler, and the local logout goes
        // ahead without waiting for it.
        jsonBase.RunDataAsync();
    }

    private Handler loginoffHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Its only visible effect is closing the progress dialog; the parsed status leads to
            // no further action and parse errors are swallowed.
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    single_base_info<single_base_info> objs = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info>() {});
                    if ("succ".equals(objs.getStatus())) {

                    }
                }
            } catch (Exception ex) {

            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // The three checks are separate ifs, but the actions are distinct strings, so at most one
        // branch runs per event.
        final String action = messageEvent.getAction();
        if ("headimg".equals(action)) {
            Log.e("*******",(String) messageEvent.getMessage());
            // A new avatar reloads the whole header from Const.Myinfo, while nickname and brief
            // events write the event's message text straight into their views.
            setMyInfo();
        } if ("nickname".equals(action)) {
            nickname_tv.setText(messageEvent.getMessage().toString());
        } if ("brief".equals(action)) {
            brief_tv.setText(messageEvent.getMessage().toString());
        }

    }

    /**
     * Same header logic as initData without the bounty and income visibility toggles, so it is
     * cheaper for a header-only refresh.
     */
    private void setMyInfo(){
        try {
            if(Const.userrole_info.getToken()!=null&&!"".equals(Const.userrole_info.getToken())){
                nickname_tv.setText(Const.Myinfo.getNickname());
                brief_tv.setText(Const.Myinfo.getBrief());
                Glide.with(getActivity())
                        .load(Const.Myinfo.getHead_image())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .circleCrop()
                                .error(R.drawable.zhanwei_touxiang)
                                .placeholder(R.drawable.zhanwei_touxiang)
                        )
                        .into(head_image);
            }else{
                if(Const.userrole_info.getToken()!=null){
                    nickname_tv.setText("点击登录");
                    brief_tv.setText("");
                    head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
                }
            }
        }catch (Exception e){
            if(Const.userrole_info.getToken()!=null){
                nickname_tv.setText("点击登录");
                brief_tv.setText("");
                head_image.setBackgroundResource(R.drawable.zhanwei_touxiang);
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the base class.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 分享
     */
    private void openFenXiangPopupWindow (View view){
        // Dismissing any earlier popup keeps repeated taps from stacking popups, because each
        // reply builds a new one.
        if (mCirclePop!= null) {
            mCirclePop.dismiss();
        }
        // Full width and 200dp high, dimming the screen behind it to 0.5; outside touches are
        // enabled so tapping elsewhere can close it.
        mCirclePop= EasyPopup.create()
                .setContentView(getContext(), R.layout.view_fenxiang,ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200f))
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.PopupWindow)
                .setFocusAndOutsideEnable(true)
                .apply();

        // Listeners must be wired on every new popup before it is shown, because each create()
        // inflates fresh views.
        setFenXiangOnPopupViewClick(mCirclePop);
        // Anchored to cj_l from the activity; the view passed into this method is not used.
        mCirclePop.showAtAnchorView(cj_l, 1, 0);

    }
    /**
     * 分享
     * 为PopupWindow设置子控件的点击事件,同时设置子控件
     */
    private void setFenXiangOnPopupViewClick ( EasyPopup mCirclePop){
        // Reuses the generic share layout and retitles it for team development; all six buttons
        // route back to onClick.
        TextView title = (TextView) mCirclePop.findViewById(R.id.title);
        title.setText("发展团队");

        mCirclePop.findViewById(R.id.weixin_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.pengyou_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.fuzhi_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qq_l).setOnClickListener(this);
        mCirclePop.findViewById(R.id.qz_l).setOnClickListener(this);
    }

    /**
     * On "succ" this replaces shareruleInfo and opens the popup. On any other status nothing is
     * shown; a bad payload or a null data block shows a toast. shareruleInfo keeps its old value.
     */
    private Handler ShareInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0 && msg.obj != null) {
                    single_base_info<singe_fx_info> objs = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<singe_fx_info>>() {});
                    if ("succ".equals(objs.getStatus())) {

                        // A missing data block throws here and lands in the catch, which shows the
                        // failure toast.
                        singe_fx_info fx_info=objs.getData();
                        shareruleInfo=fx_info.getShareruleInfo();
                        // Runs only after shareruleInfo has been replaced, so the popup's buttons
                        // always use this reply's data.
                        openFenXiangPopupWindow(cj_l);
                    }
                }
            } catch (Exception ex) {
                Tools.ShowToast("获取分享信息失败");
            }
        }
    };

    private void getShareInfo(){
        // Each call builds a new request; the reply goes to ShareInfoHandler on the thread that
        // owns that Handler.
        getJsonBase jsonBase=new getJsonBase();
        jsonBase.optmap.put("login_name", Const.login_name);
        jsonBase.optmap.put("ctlname", "app_base");
        jsonBase.optmap.put("method", "getShareInfo");
        jsonBase.optmap.put("sharerule_type", "2");

        jsonBase.dataHandler=ShareInfoHandler;
        jsonBase.RunDataAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String mydata) {
            // Reruns initData instead of setMyInfo, so the bounty and income rows are also
            // re-evaluated against the current Const.Myinfo.
            if (mydata.equals("需要刷新")) {
               initData();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so the destroyed fragment no longer
        // receives header updates.
        EventBus.getDefault().unregister(this);
    }

    private void Mydialog_tuichu(String title, String thebtn, String otherbtn) {
        // Right button confirms logout; the left and close buttons only dismiss the dialog.
        new MyDialog(getActivity(), R.style.MyDialog, title, thebtn, otherbtn,new MyDialog.DialogClickListener() {
            @Override
            public void onRightBtnClick(Dialog pCaller) {
                // Must come before the clearing below, because loginoff copies Const.login_name
                // into its request at call time.
                loginoff();

                // Every stored session value is overwritten with an empty string, so the next
                // launch reads a logged-out state.
                GlobalData.SetSharedData("token","");
                GlobalData.SetSharedData("userRole","");
                GlobalData.SetSharedData("login_name","");
                GlobalData.SetSharedData("myinfo","");
                GlobalData.SetSharedData("logo","");
                GlobalData.SetSharedData("community_name","");
                GlobalData.SetSharedData("brief","");

                // An empty, non-null token makes initData below take the branch that shows the
                // login prompt instead of doing nothing.
                Const.userrole_info.setToken("");
                Const.userrole_info.setUserRole("");
                Const.login_name="";
                // Clears the login_name field as well as Const.login_name, so neither copy still
                // holds the old account.
                login_name="";
                login_tv.setVisibility(View.GONE);
                bountyactivity.setVisibility(View.GONE);
                bountyactivity_view.setVisibility(View.GONE);
                // Refreshes this header right away with the login prompt and hidden rows before
                // the activity changes.
                initData();

                // Starts member_fragment_activity and finishes the current activity, which takes
                // the logged-out screen off the back stack.
                start(member_fragment_activity.class);
                mActivity.finish();



            }

            @Override
            public void onLeftBtnClick(Dialog pCaller) {
                pCaller.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog pCaller) {
                pCaller.dismiss();
            }
        }).show();
}
}

/*
 * Shows a family invitation whose student photo, name, message and proposed relationship arrive as
 * intent extras, and lets the user accept or reject it. The relationship row opens
 * RelationActivity for a result, and the returned text replaces the shown relationship. Accept or
 * reject first opens a confirm dialog that records the chosen status in a field. Its confirm
 * button then posts that status, the invitation id, the student id and the shown relationship to
 * the server. On success the member screen opens and this screen closes; accepting also makes the
 * invited student current.
 */
package com.braleren.zgz.member.activity.invitefamily;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.InviteShowBean;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.SelectChildActivity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.activity.rutuan.RelationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the intent extras in mBundle for the whole lifetime, because both setData and
 * getupdateRequest read values from it long after onCreate returns.
 */
public class FriendsInvite extends AbstractCwdtActivity implements View.OnClickListener {


    private ImageView setStudentheadimage;
    private TextView setStudentname;
    private TextView setInvitationcontent;
    private LinearLayout setSelectrelationship;
    private TextView setSelect;
    private TextView reject_reinvite;
    private TextView agree_reinvite;
    private Bundle mBundle;
    /**
     * Starts as an empty bean so it is never null; inviteHandler replaces it with the server's
     * data on a successful count request.
     */
    private InviteShowBean mInviteShowInfo = new InviteShowBean();
    /**
     * Holds "succ" or "fail", written by Mydialog and read later by getupdateRequest and the
     * success branch of getupdateRequestMemberHandler.
     */
    private String invitation_status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_friendsinvite_activity);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .init();
        SetAppTitle("邀请家人");
        //初始化参数
        mBundle = getIntent().getExtras();
        // initView must run before initEvent and setData, since both use the view fields it
        // assigns.
        initView();
        initEvent();
        setData();
    }

    private void initView() {

        setStudentheadimage = findViewById(R.id.student_head);
        setStudentname = findViewById(R.id.student_name);
        setInvitationcontent = findViewById(R.id.invitation_content);
        setSelectrelationship = findViewById(R.id.select_relationship);
        setSelect = findViewById(R.id.select);
        reject_reinvite = findViewById(R.id.reject_reinvite);
        agree_reinvite = findViewById(R.id.agree_reinvite);


    }


    private void initEvent() {

        setSelectrelationship.setOnClickListener(this);
        reject_reinvite.setOnClickListener(this);
        agree_reinvite.setOnClickListener(this);


    }

    /**
     * Fills the views straight from the extras "student_headimage", "student_name",
     * "invitation_content" and "guardians_relationship"; the relationship text set here is what
     * gets sent unless RelationActivity later replaces it.
     */
    private void setData() {

        String image = mBundle.getString("student_headimage");
        Glide.with(this).load(image).into(setStudentheadimage);
        setStudentname.setText(mBundle.getString("student_name"));
        setInvitationcontent.setText(mBundle.getString("invitation_content"));
        setSelect.setText(mBundle.getString("guardians_relationship"));
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_relationship:
                Intent intent = new Intent(this, RelationActivity.class);
                // Request code 504 must equal the one checked in onActivityResult, or the picked
                // relationship is ignored.
                startActivityForResult(intent, 504);
                break;
            case R.id.reject_reinvite:
                //拒绝邀请
                Mydialog("确定要拒绝么？", "取消", "确定", "fail");
                break;
            case R.id.agree_reinvite:
                //接受邀请   调用接口 invitation_status = "succ"
                Mydialog("确定要接受么？", "取消", "确定", "succ");
                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only a RESULT_OK reply to request 504 with a non-null "data" extra changes the
        // relationship; cancelling keeps the current text.
        if (resultCode == RESULT_OK
                && requestCode == 504) {
            if (intent.getStringExtra("data") != null) {
                setSelect.setText(intent.getStringExtra("data"));
            }
        }
    }


    /**
     * 确认弹窗
     *
     * @param title
     * @param tip1
     * @param tip2
     * @param status
     */
    private void Mydialog(String title,String tip1, String tip2, String status) {
        // Stored before the dialog opens because the confirm callback runs later and has no other
        // access to the status; whichever dialog was opened last decides what is sent.
        invitation_status = status;

        MyDialog mydialog1 = new MyDialog(this, R.style.MyDialog, title, tip1, tip2, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {

                //请求接口  同意/拒绝邀请
                getupdateRequest();
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }


        });
        mydialog1.show();


    }


    /**
     * Reads the relationship from the on-screen text, not from the bundle, so a choice made in
     * RelationActivity is what the server receives. The reply goes to
     * getupdateRequestMemberHandler.
     */
    private void getupdateRequest() {
        String idStr = mBundle.getString("invitation_item_id");
        String mselect = setSelect.getText().toString();
        getJsonBase pajaxJson = new getJsonBase();
        pajaxJson.optmap.put("ctlname", "memberoffamily_invitation");
        pajaxJson.optmap.put("method", "setInvitationResult");
        pajaxJson.optmap.put("invitation_item_id", idStr);//邀请记录的主键id
        pajaxJson.optmap.put("student_id", mBundle.getString("student_id"));
        pajaxJson.optmap.put("invitation_status", invitation_status);
        pajaxJson.optmap.put("guardians_relationship", mselect);
        pajaxJson.dataHandler = getupdateRequestMemberHandler;
        pajaxJson.RunDataAsync();
    }


    /**
     * msg.arg1 of 0 means a reply arrived; any other value shows the generic error toast. A parse
     * failure or a bad cast is caught and shows that same toast. A 0 with a null body does
     * nothing.
     */
    private Handler getupdateRequestMemberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.arg1) {
                    case 0://成功获取到新数据
                        if (msg.obj != null) {
                            String strResult = (String) msg.obj;
                            single_base_info _list = JSON.parseObject(strResult, new TypeReference<single_base_info<String>>() {
                            });
                            if ("succ".equals(_list.getStatus())) {
                                // Posts an event tagged "sx" to EventBus so other screens can
                                // refresh; it is sent for both accept and reject.
                                EventBus.getDefault().post(new MessageEvent("", "sx"));
                                Tools.ShowToast("保存成功");
                                // Only an accepted invitation switches the current student. The
                                // switch is saved in shared data, so it survives a restart, and in
                                // Const, so it applies in memory now. It also turns on the family
                                // flag in Const.Myinfo.
                                if ("succ".equals(invitation_status)){
                                    GlobalData.SetSharedData("student_id", mBundle.getString("student_id"));
                                    Const.student_id = mBundle.getString("student_id");
                                    Const.Myinfo.setMemberoffamily_show("true");
                                }
                                Intent intent = new Intent(FriendsInvite.this, member_fragment_activity.class);
                                startActivity(intent);
                                // Closes SelectChildActivity through its static instance, if one
                                // is set, so that back navigation does not return to the child
                                // picker.
                                if (SelectChildActivity.instance != null) {
                                    SelectChildActivity.instance.finish();
                                }
                                finish();
                            } else {
                                Tools.ShowToast(_list.getMsg());
                            }
                        }
                        break;
                    default:
                        Tools.ShowToast("系统错误");
                        break;
                }
            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }
        }

    };




    /**
     * 自动进入页面
     */
    private void jumpPage() {
        // Sends the count request only when the stored login name is non-empty, though the request
        // itself carries Const.login_name. The reply is handled by inviteHandler.
        String loginName_shared = (String) GlobalData.getSharedData("login_name");
        if (!"".equals(loginName_shared)) {

            getJsonBase pajaxJson = new getJsonBase();
            pajaxJson.optmap.put("ctlname", "memberoffamily_main");
            pajaxJson.optmap.put("method", "countStudentNum");
            pajaxJson.optmap.put("login_name", Const.login_name);//用户登录名
            pajaxJson.optmap.put("type", "invitation");
            pajaxJson.dataHandler = inviteHandler;
            pajaxJson.RunDataAsync();

        }
    }

    /**
     * On "succ" it keeps the returned InviteShowBean. When its memberoffamily_show is "true", it
     * copies that flag into Const.Myinfo and opens SelectChildActivity. The screen finishes in
     * either case. The listed error codes show the server message, "e000009" shows the loading
     * text, and any other status shows the unknown-status text.
     */
    Handler inviteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.arg1) {
                    case 0://成功获取到新数据
                        if (msg.obj != null) {
                            String strResult = (String) msg.obj;
                            single_base_info _list = JSON.parseObject(strResult,
                                    new TypeReference<single_base_info<InviteShowBean>>() {
                                    });
                            switch (_list.getStatus()) {
                                case "succ":
                                    mInviteShowInfo = (InviteShowBean) _list.getData();
                                    if ("true".equals(mInviteShowInfo.getMemberoffamily_show())) {
                                        Const.Myinfo.setMemberoffamily_show(mInviteShowInfo.getMemberoffamily_show());
                                        Intent intent = new Intent(FriendsInvite.this, SelectChildActivity.class);
                                        startActivity(intent);
                                    }
                                    finish();
                                    break;
                                case "e000001":
                                case "e000002":
                                case "e000003":
                                case "e000005":
                                    Tools.ShowToast(_list.getMsg());
                                    break;
                                case "e000009":
                                    Tools.ShowToast(getResources().getString(R.string.pop_loading));// R.string.pop_loading
                                    break;
                                default:
                                    Tools.ShowToast(getResources().getString(R.string.pop_unknown));//R.string.pop_unknown
                                    break;
                            }
                        }
                        break;
                    default:
                        Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));//R.string.pop_err_wrong
                        break;
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

}

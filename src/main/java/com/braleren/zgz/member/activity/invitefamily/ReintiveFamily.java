/*
 * Shows one family invitation whose details arrive as intent extras, and lets the user resend or
 * cancel it. Each button sets invitation_status and then calls getupdateRequest, which sends that
 * status and the ids from the extras through getJsonBase asynchronously, with the reply delivered
 * to ReinviteHandler. On a "succ" reply the handler posts an "invite_again" EventBus event. A
 * resend then opens the messaging app with the SMS text returned by the server, and a cancel shows
 * a toast and closes the screen. The handler chooses between these by reading invitation_status,
 * so it acts on whichever button was pressed last.
 */
package com.braleren.zgz.member.activity.invitefamily;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.invitefamily.bean.InviteBean;
import com.braleren.zgz.member.activity.invitefamily.bean.ReinviteBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReintiveFamily extends AbstractCwdtActivity implements View.OnClickListener {
    private TextView setsSend_reinvite;
    private TextView setCancle_invite;
    private Bundle mBundle;
    private ImageView setTouxiang;
    private TextView setName;
    private TextView setPhone_num;
    private TextView setInvitation_status_text;
    /**
     * Holds the SMS text taken from the last successful resend reply, and is passed as the message
     * body.
     */
    public String body = "";
    /**
     * ctlname and method are sent unchanged with every request, so both buttons call the same
     * server action and differ only in invitation_status.
     */
    public String ctlname = "memberoffamily_invitation";
    public String method = "setInvitationResult";
    private ArrayList<ReinviteBean> dataInfo = new ArrayList<>();
    private ArrayList<InviteBean> mData = new ArrayList<>();
    /**
     * Written by onClick before each request and read by ReinviteHandler when the reply arrives;
     * the success branch is chosen from this value, not from anything in the reply.
     */
    private String invitation_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_reinvitefamily_activity);
        PrepareComponents();

        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();

        SetAppTitle("邀请家人");
        // setData and every request read from these extras, so the screen expects the caller to
        // supply head_img, guardians_relationship, phone, invitation_status_text, student_id and
        // invitation_item_id.
        mBundle = this.getIntent().getExtras();
        // initView must run before initEvent and setData, because both use the view fields it
        // assigns.
        initView();
        initEvent();
        setData();

    }

    private void initView() {
        setsSend_reinvite = (TextView) findViewById(R.id.send_reinvite);
        setCancle_invite = (TextView) findViewById(R.id.cancel_invite);
        setTouxiang = (ImageView) findViewById(R.id.touxiang);
        setName = (TextView) findViewById(R.id.name);
        setPhone_num = (TextView) findViewById(R.id.phone_num);
        setInvitation_status_text = (TextView) findViewById(R.id.invitation_status_text);
    }

    private void initEvent() {
        setsSend_reinvite.setOnClickListener(this);
        setCancle_invite.setOnClickListener(this);
        setPhone_num.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_reinvite:
                invitation_status = "invited";
                // Resend sends the request at once, with no confirmation step.
                getupdateRequest();
                break;

            case R.id.cancel_invite:
                // The status is set here, but the request is only sent from the dialog's right
                // button; the left and close buttons just dismiss it, and a later resend
                // overwrites the value.
                invitation_status = "cancel";
                Mydialog("确定要取消吗？", "取消", "确定");


                break;
        }
    }

    private void Mydialog(String name, String left, String right) {

        MyDialog myDialog = new MyDialog(this, R.style.MyDialog, name, left, right, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                //取消该邀请
                getupdateRequest();

                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {

                dialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs on that
     * thread and may update views directly.
     */
    Handler ReinviteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closed first so the progress indicator goes away whatever the outcome, including an
            // exception.
            closeProgressDialog();
            try {
                // arg1 of 0 with a non-null obj is the only path that reads the reply; arg1 of 0
                // with a null obj shows nothing.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        // A malformed reply or a non-String obj throws here and is reported by the
                        // catch block as the generic error toast.
                        single_base_info<ArrayList<ReinviteBean>> mString = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ArrayList<ReinviteBean>>>() {
                        });
                        switch (mString.getStatus()) {
                            case "succ":

                                // Posted for both resend and cancel, before the branch, so
                                // listeners are notified even if the SMS step below then fails.
                                EventBus.getDefault().post(new MessageEvent("", "invite_again"));

                                if ("invited".equals(invitation_status)) {
                                    setInvitation_status_text.setText("邀请中...");
                                    dataInfo = mString.getData();
                                    dataInfo.get(0).getSms_content();
                                    // Uses only the first item's sms_content; an empty data list
                                    // throws, and the catch block shows the error toast.
                                    body = dataInfo.get(0).getSms_content();
                                    // The number is read back from the on-screen text, which
                                    // setData filled from the "phone" extra.
                                    sendSmsWithNumber(ReintiveFamily.this, setPhone_num.getText().toString(), body);
                                } else {
                                    Tools.ShowToast("取消成功");

                                    finish();
                                }


                                break;

                            // These server codes all map to the same generic failure toast.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000005":
                                Tools.ShowToast("操作失败");
                                break;

                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                        return;
                    }

                } else {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };


    private void getupdateRequest() {

        getJsonBase getJsonBase = new getJsonBase();
        // Six parameters go out: the fixed ctlname and method, the current invitation_status, and
        // three values copied from the extras.
        getJsonBase.optmap.put("ctlname", ctlname);
        getJsonBase.optmap.put("method", method);
        getJsonBase.optmap.put("invitation_status", invitation_status);
        getJsonBase.optmap.put("student_id", mBundle.getString("student_id"));
        getJsonBase.optmap.put("invitation_item_id", mBundle.getString("invitation_item_id"));
        getJsonBase.optmap.put("guardians_relationship", mBundle.getString("guardians_relationship"));
        // The reply is routed to ReinviteHandler, which closes the progress dialog and interprets
        // the status.
        getJsonBase.dataHandler = ReinviteHandler;
        getJsonBase.RunDataAsync();

    }

    private void setData() {
        String head_img = mBundle.getString("head_img");
        Glide.with(this).load(head_img).apply(new RequestOptions().circleCrop()).into(setTouxiang);
        // The relationship label, not a personal name, fills the name field.
        setName.setText(mBundle.getString("guardians_relationship"));
        setPhone_num.setText(mBundle.getString("phone"));
        setInvitation_status_text.setText(mBundle.getString("invitation_status_text"));

    }

    public void sendSmsWithNumber(Context context, String phoneNumber, String smsBody) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app with recipient and body filled
        // in; the user still sends the message. If no app can handle it, startActivity throws, and
        // the handler's catch block turns that into the error toast.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }

}

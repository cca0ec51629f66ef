/*
 * Lets the user pick their relationship to the child and enter a phone number, registers the
 * invitation with the server, then opens a messaging app prefilled with the text the server
 * returns. The relationship label starts from the caller's "guardians_relationship" extra and can
 * be replaced through RelationActivity, whose result comes back in onActivityResult under request
 * code 504. Tapping send checks the label and the number, getSendInfo posts both with the login
 * name and the shared student_id, and inviteHandler parses the reply. On success it also posts an
 * "invite_families" event so the family team screen reloads its lists.
 */
package com.braleren.zgz.member.activity.invitefamily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.invitefamily.bean.InviteBean;
import com.braleren.zgz.member.activity.rutuan.RelationActivity;

import org.greenrobot.eventbus.EventBus;

public class InviteFamliy extends AbstractCwdtActivity implements View.OnClickListener {

    /**
     * Server controller and method names sent with every invitation request built in getSendInfo.
     */
    public String ctlname = "memberoffamily_invitation", method = "setSendInvitation";
    /**
     * Copy of the number taken when send is tapped, used only for the empty check; the request and
     * the SMS read the field again.
     */
    public String phoneNumber;
    /**
     * Invitation text from the last successful reply, passed as the SMS body.
     */
    public String body = "";

    private EditText phone_num;
    private TextView send_invite, select;
    private LinearLayout invite_l;
    private Bundle mBundle;
    private InviteBean dataInfo = new InviteBean();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_invitefamily_activity);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("邀请家人");
        // Null when the screen is opened with no extras, as from the team screen's invite button.
        mBundle = getIntent().getExtras();       //获得意图中所传递过来的数据
        initView();
    }


    @SuppressLint("WrongViewCast")
    private void initView() {
        send_invite = (TextView) findViewById(R.id.send_invite);
        send_invite.setOnClickListener(this);
        phone_num = (EditText) findViewById(R.id.phone_num);
        select = (TextView) findViewById(R.id.select);
        // Presets the label when the caller passed a relationship, such as a tapped empty slot on
        // the team screen; otherwise the layout's own text stays.
        if (mBundle != null && mBundle.getString("guardians_relationship") != null) {
            select.setText(mBundle.getString("guardians_relationship"));
        }
        invite_l = (LinearLayout) findViewById(R.id.invite_select);
        invite_l.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_select:
                Intent intent = new Intent(InviteFamliy.this, RelationActivity.class);
                // 504 is matched in onActivityResult to apply the chosen relationship.
                startActivityForResult(intent, 504);
                break;
            case R.id.send_invite:
                phoneNumber = phone_num.getText().toString();
                // The label still showing the placeholder text means no relationship was chosen.
                // Checks run in order, relationship first and then number, so only the first
                // problem is reported.
                if ("未选择".equals(select.getText().toString())) {
                    Tools.ShowToast("未选择与孩子的关系");
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    Tools.ShowToast("手机号码不允许为空");
                } else {
                    getSendInfo();
                }
                break;
        }
    }


    /**
     * Opens a messaging app addressed to the number with the text filled in; the message goes out
     * only if the user sends it there.
     */
    public void sendSmsWithNumber(Context context, String phoneNumber, String smsMessage) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:" + phoneNumber));
        smsIntent.putExtra("sms_body", smsMessage);
        context.startActivity(smsIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        // A cancelled pick keeps the current label, and only a non-null "data" extra replaces it.
        if (resultcode == RESULT_OK) {
            switch (requestCode) {
                case 504:
                    if (data.getStringExtra("data") != null) {
                        select.setText(data.getStringExtra("data"));
                    }
                    break;
            }
        }
    }

    /**
     * Builds one request from the field's number and the label text as the relationship, and hands
     * the async reply to inviteHandler.
     */
    private void getSendInfo() {
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", ctlname);
        getJsonBase.optmap.put("method", method);
        getJsonBase.optmap.put("login_name", Const.login_name);
        getJsonBase.optmap.put("student_id", (String) GlobalData.getSharedData("student_id"));
        getJsonBase.optmap.put("phone", phone_num.getText().toString());
        getJsonBase.optmap.put("guardians_relationship", select.getText().toString());
        getJsonBase.dataHandler = inviteHandler;
        getJsonBase.RunDataAsync();
    }


    /*加载网络信息*/
    Handler inviteHandler = new Handler() {
        // Runs on the main thread with the reply: a non-zero arg1 means the request itself failed,
        // otherwise obj holds the JSON text. Any parse or cast error lands in the catch and shows
        // the generic error toast.
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 != 0) {
                    Tools.ShowToast(InviteFamliy.this.getResources().getString(R.string.pop_err_wrong));
                } else if (msg.obj != null) {
                    String jsonString = (String) msg.obj;
                    single_base_info<InviteBean> mBack;
                    mBack = JSON.parseObject(jsonString, new TypeReference<single_base_info<InviteBean>>() {
                    });
                    switch (mBack.getStatus()) {
                        case "succ":
                            dataInfo = mBack.getData();
                            dataInfo.getSms_content();
                            body = dataInfo.getSms_content();
                            // The event carries "invite_families", the action on which
                            // MemberFamilyTeamActivity's Event handler reloads both of its lists.
                            MessageEvent messageEvent = new MessageEvent("","invite_families");
                            EventBus.getDefault().post(messageEvent);
                            // The number is read from the field again here, so it is whatever the
                            // field holds when the reply arrives.
                            sendSmsWithNumber(InviteFamliy.this, phone_num.getText().toString(), body);
                            break;
                        // These codes carry a server message that is shown as it is.
                        case "e000001":
                        case "e000002":
                        case "e000003":
                        case "e000005":
                            //接口报错信息
                            Tools.ShowToast(mBack.getMsg());
                            break;
                        case "e000009":
                            Tools.ShowToast(InviteFamliy.this.getResources().getString(R.string.pop_loading));
                            break;
                        default:
                            //未知错误
                            Tools.ShowToast(InviteFamliy.this.getResources().getString(R.string.pop_unknown));
                            break;

                    }
                }
            } catch (Exception ex) {
                Tools.ShowToast(InviteFamliy.this.getResources().getString(R.string.pop_err_wrong));
            }
        }
    };



}

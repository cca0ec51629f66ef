/*
 * Lets the user change their relationship to one invited family member and save it. onCreate reads
 * the extras bundle, shows the current "guardians_relationship" in select, and wires two click
 * targets. select_relationship opens RelationActivity for a result with request code 504, and
 * onActivityResult copies the returned "data" string into select. receive_relationship asks for
 * confirmation through MyDialog; its right button calls getupdateRequest, which sends the shown
 * text with "invitation_item_id". On a "succ" reply the handler posts two EventBus events and
 * closes the screen.
 */
package com.braleren.zgz.member.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.rutuan.RelationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员/目标-家庭 成员编辑
 */
public class MemberFamilyEditActivity extends AbstractCwdtActivity implements View.OnClickListener {
    /**
     * The controller and method used by getupdateRequest to save the relationship.
     */
    private String ctlname = "memberoffamily_invitation";
    private String method = "saveGuardiansRelationship";
    private TextView select, receive_relationship;
    private LinearLayout select_relationship;
    /**
     * Taken from the launching intent's extras. setData and getupdateRequest both read from it, so
     * a launch without extras makes setData throw a NullPointerException.
     */
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_family_edit);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("与Ta的关系");
        mBundle = getIntent().getExtras();
        initView();
        setData();
        initEvent();
    }

    private void initView() {
        select_relationship = findViewById(R.id.select_relationship);
        receive_relationship = findViewById(R.id.receive_relationship);
        select = findViewById(R.id.select);
    }

    private void initEvent() {
        select_relationship.setOnClickListener(this);
        receive_relationship.setOnClickListener(this);
    }

    private void setData() {
        select.setText(mBundle.getString("guardians_relationship"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 504 changes anything. A cancelled pick leaves the shown
        // relationship unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    //-----获取关系列表---------
                    case 504:
                        // The extra is checked for null, but data itself is used directly on
                        // RESULT_OK.
                        if (data.getStringExtra("data") != null) {
                            select.setText(data.getStringExtra("data"));
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            //选择关系
            case R.id.select_relationship:
                intent = new Intent(MemberFamilyEditActivity.this, RelationActivity.class);
                // Request code 504 must match the case in onActivityResult, or the picked relation
                // is dropped.
                startActivityForResult(intent, 504);
                break;
            case R.id.receive_relationship:
                // Saving always goes through the confirmation dialog, and only the right-hand
                // button sends the request.
                Mydialog("确定要保存么？", "取消", "确定");
                break;
            default:
                break;
        }
    }

    /**
     * 弹窗
     */
    private void Mydialog(String title, String canButton, String okeyButon) {
        MyDialog mydialog = new MyDialog(MemberFamilyEditActivity.this, R.style.MyDialog, title, canButton, okeyButon, new MyDialog.DialogClickListener() {

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // The request runs asynchronously. The dialog closes at once, and the outcome
                // arrives later in getupdateRequestMemberHandler.
                getupdateRequest();
                dialog.dismiss();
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

    private void getupdateRequest() {
        String invitation_item_id = mBundle.getString("invitation_item_id");
        // The saved value is whatever select currently shows: either the value passed in the
        // extras or the relation picked in RelationActivity.
        String guardians_relationship = select.getText().toString();
        getJsonBase getJsonBase = new getJsonBase();
        getJsonBase.optmap.put("ctlname", ctlname);
        getJsonBase.optmap.put("method", method);
        getJsonBase.optmap.put("invitation_item_id", invitation_item_id);
        getJsonBase.optmap.put("guardians_relationship", guardians_relationship);
        getJsonBase.dataHandler = getupdateRequestMemberHandler;
        getJsonBase.RunDataAsync();
    }

    private Handler getupdateRequestMemberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<String> base_info = JSON.parseObject((String) msg.obj,
                                new TypeReference<single_base_info<String>>() {
                                });
                        String str = base_info.getStatus();
                        if ("succ".equals(str)) {
                            // Both events are posted before finish. The "preservation" action is
                            // the one MemberFamilyActivity listens for to reload its family list.
                            EventBus.getDefault().post(new MessageEvent("", "sx"));
                            EventBus.getDefault().post(new MessageEvent("succ", "preservation"));
                            Tools.ShowToast("保存成功");
                            finish();
                        } else {
                            // On a non-success status the server message is shown and the screen
                            // stays open, so the user can retry.
                            Tools.ShowToast(base_info.getMsg());
                        }

                    }
                } else {
                    // A failed request and a parse exception both produce the same generic toast.
                    Tools.ShowToast("系统错误");
                }
            } catch (Exception e) {
                Tools.ShowToast("系统错误");
            }
        }
    };
}

/*
 * Lets a user send an alliance push notice to one audience, with a title and a subtitle. Tapping
 * one of five option rows stores its code in push_object and flips each row's pair of icons so
 * only the tapped row shows its selected image. Tapping send_push runs the input checks and, if
 * all pass, opens a confirm dialog whose right button calls getSendInfo. That method posts the
 * request asynchronously, and sendHandler turns the server status into a toast, finishing the
 * screen on success.
 */
package com.braleren.zgz.alliance.alliancepush.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;

public class AlliancePushActivity extends AbstractCwdtActivity implements View.OnClickListener {

    private Bundle mBundle;
    private LinearLayout alliance_all;
    private LinearLayout alliance_manager;
    private LinearLayout alliance_coach;
    private LinearLayout alliance_sale;
    private LinearLayout alliance_student;
    /**
     * Each option has an inselect/select icon pair; onClick shows one and hides the other, so
     * after a tap no pair shows both.
     */
    private ImageView alliance_allinselect;
    private ImageView alliance_allselect;
    private ImageView manager_inselect;
    private ImageView manager_select;
    private ImageView coach_inselect;
    private ImageView coach_select;
    private ImageView sale_inselect;
    private ImageView sale_select;
    private ImageView student_inselect;
    private ImageView student_select;
    private EditText push_title;
    private EditText push_futitle;
    private LinearLayout send_push;

    /**
     * Audience code sent as push_object: one of all, manager, coach, sale or student once a row is
     * tapped; it is empty until then, which makes send_push refuse to continue.
     */
    private String push_object = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alliance_push_activity);
        PrepareComponents();         // 查找并控制各ui元素
        // The second ImmersionBar call makes the status bar white and switches it to dark text so
        // the text stays readable on white.
        ImmersionBar.with(this).init();
        //给状态栏设置文字颜色
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("助盟令");
        mBundle = getIntent().getExtras();
        // initView must run before initOnclick, which sets listeners on the rows that initView
        // looks up; the other order would throw NullPointerException.
        initView();
        initOnclick();
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        alliance_all = (LinearLayout) findViewById(R.id.alliance_all);
        alliance_manager = (LinearLayout) findViewById(R.id.alliance_manager);
        alliance_coach = (LinearLayout) findViewById(R.id.alliance_coach);
        alliance_sale = (LinearLayout) findViewById(R.id.alliance_sale);
        alliance_student = (LinearLayout) findViewById(R.id.alliance_student);
        alliance_allinselect = (ImageView) findViewById(R.id.alliance_allinselect);
        alliance_allselect = (ImageView) findViewById(R.id.alliance_allselect);
        manager_inselect = (ImageView) findViewById(R.id.manager_inselect);
        manager_select = (ImageView) findViewById(R.id.manager_select);
        coach_inselect = (ImageView) findViewById(R.id.coach_inselect);
        coach_select = (ImageView) findViewById(R.id.coach_select);
        sale_inselect = (ImageView) findViewById(R.id.sale_inselect);
        sale_select = (ImageView) findViewById(R.id.sale_select);
        student_inselect = (ImageView) findViewById(R.id.student_inselect);
        student_select = (ImageView) findViewById(R.id.student_select);
        push_title = (EditText) findViewById(R.id.push_title);
        push_futitle = (EditText) findViewById(R.id.push_futitle);
        send_push = (LinearLayout) findViewById(R.id.send_push);
        // send_push gets its listener here and the five rows get theirs in initOnclick; all clicks
        // go to the one onClick switch.
        send_push.setOnClickListener(this);
    }

    /**
     * Confirm dialog: only the right button sends, by calling getSendInfo and then dismissing; the
     * left and close buttons just dismiss, so nothing is sent.
     */
    private void Mydialog(String title, String LeftBtnTitle, String RightBtnTitle) {
        MyDialog endDialog = new MyDialog(AlliancePushActivity.this, R.style.MyDialog, title, LeftBtnTitle, RightBtnTitle, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                getSendInfo();
                // The request runs asynchronously, so the dialog closes before any reply arrives.
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        endDialog.show();
    }

    private void initOnclick() {
        alliance_all.setOnClickListener(this);
        alliance_manager.setOnClickListener(this);
        alliance_coach.setOnClickListener(this);
        alliance_sale.setOnClickListener(this);
        alliance_student.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case sets push_object and sets all ten icons, so a new choice also clears the
            // icons of the previous one; for example, tapping coach after manager shows
            // coach_select and manager_inselect.
            case R.id.alliance_all:
                push_object = "all";
                alliance_allselect.setVisibility(View.VISIBLE);
                alliance_allinselect.setVisibility(View.GONE);
                manager_select.setVisibility(View.GONE);
                manager_inselect.setVisibility(View.VISIBLE);
                coach_select.setVisibility(View.GONE);
                coach_inselect.setVisibility(View.VISIBLE);
                sale_select.setVisibility(View.GONE);
                sale_inselect.setVisibility(View.VISIBLE);
                student_select.setVisibility(View.GONE);
                student_inselect.setVisibility(View.VISIBLE);
                break;
            case R.id.alliance_manager:
                push_object = "manager";
                alliance_allselect.setVisibility(View.GONE);
                alliance_allinselect.setVisibility(View.VISIBLE);
                manager_select.setVisibility(View.VISIBLE);
                manager_inselect.setVisibility(View.GONE);
                coach_select.setVisibility(View.GONE);
                coach_inselect.setVisibility(View.VISIBLE);
                sale_select.setVisibility(View.GONE);
                sale_inselect.setVisibility(View.VISIBLE);
                student_select.setVisibility(View.GONE);
                student_inselect.setVisibility(View.VISIBLE);
                break;
            case R.id.alliance_coach:
                push_object = "coach";
                alliance_allselect.setVisibility(View.GONE);
                alliance_allinselect.setVisibility(View.VISIBLE);
                manager_select.setVisibility(View.GONE);
                manager_inselect.setVisibility(View.VISIBLE);
                coach_select.setVisibility(View.VISIBLE);
                coach_inselect.setVisibility(View.GONE);
                sale_select.setVisibility(View.GONE);
                sale_inselect.setVisibility(View.VISIBLE);
                student_select.setVisibility(View.GONE);
                student_inselect.setVisibility(View.VISIBLE);
                break;
            case R.id.alliance_sale:
                push_object = "sale";
                alliance_allselect.setVisibility(View.GONE);
                alliance_allinselect.setVisibility(View.VISIBLE);
                manager_select.setVisibility(View.GONE);
                manager_inselect.setVisibility(View.VISIBLE);
                coach_select.setVisibility(View.GONE);
                coach_inselect.setVisibility(View.VISIBLE);
                sale_select.setVisibility(View.VISIBLE);
                sale_inselect.setVisibility(View.GONE);
                student_select.setVisibility(View.GONE);
                student_inselect.setVisibility(View.VISIBLE);
                break;
            case R.id.alliance_student:
                push_object = "student";
                alliance_allselect.setVisibility(View.GONE);
                alliance_allinselect.setVisibility(View.VISIBLE);
                manager_select.setVisibility(View.GONE);
                manager_inselect.setVisibility(View.VISIBLE);
                coach_select.setVisibility(View.GONE);
                coach_inselect.setVisibility(View.VISIBLE);
                sale_select.setVisibility(View.GONE);
                sale_inselect.setVisibility(View.VISIBLE);
                student_select.setVisibility(View.VISIBLE);
                student_inselect.setVisibility(View.GONE);
                break;
            // Checks run in order and the first failure toasts and returns: audience chosen, title
            // not empty, title at most 20 chars, subtitle not empty, subtitle at most 50; a
            // 20-char title passes, while a 21-char one stops here with the limit toast.
            case R.id.send_push:
                if ("".equals(push_object)) {
                    Tools.ShowToast("请选择推送对象");
                    return;
                }
                // TextUtils.isEmpty only rejects zero length, so a title made only of spaces
                // passes.
                if (TextUtils.isEmpty(push_title.getText())) {
                    Tools.ShowToast("请输入标题");
                    return;
                }
                // length() is the EditText's character count, compared to 20 without trimming.
                if (push_title.length() > 20) {
                    Tools.ShowToast("请将标题限制在20字以内");
                    return;
                }
                if (TextUtils.isEmpty(push_futitle.getText())) {
                    Tools.ShowToast("请输入副标题");
                    return;
                }
                if (push_futitle.length() > 50) {
                    Tools.ShowToast("请将副标题限制在50字以内");
                    return;
                }
                Mydialog("确定要发出助盟令吗？", "取消", "确定");
                break;
        }
    }

    /**
     * Reads push_object and both texts at confirm time and posts them with the login name taken
     * from Const.
     */
    private void getSendInfo() {//发送助盟令
        getJsonBase getEnterpriseInfo = new getJsonBase();
        getEnterpriseInfo.optmap.put("ctlname", "alliance_alliance_alliancepush");
        getEnterpriseInfo.optmap.put("method", "getAlliancePush");
        getEnterpriseInfo.optmap.put("login_name", Const.login_name);
        getEnterpriseInfo.optmap.put("push_object", push_object);
        getEnterpriseInfo.optmap.put("push_title", push_title.getText().toString());
        getEnterpriseInfo.optmap.put("push_futitle", push_futitle.getText().toString());
        // dataHandler must be set before RunDataAsync so the reply is delivered to sendHandler;
        // sendHandler is a field initialised at construction, so it is not null here.
        getEnterpriseInfo.dataHandler = sendHandler;
        getEnterpriseInfo.RunDataAsync();
    }

    /**
     * Built with the no-argument Handler constructor on the main thread where the activity is
     * created, so handleMessage runs there and can show toasts and call finish.
     */
    private Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first for every reply, whatever the outcome.
            closeProgressDialog();
            try {
                // arg1 0 means the request came back; obj is then expected to be the raw JSON
                // String.
                if (msg.arg1 == 0) {//网络没有问题
                    // A null obj with arg1 0 shows no toast at all.
                    if (msg.obj != null) {
                        //数据返回正常
                        single_base_info base_info = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<String>>() {
                        });
                        // A null status makes the String switch throw NullPointerException, which
                        // the catch below turns into the pop_err_wrong toast.
                        switch (base_info.getStatus()) {
                            case "succ":
                                Tools.ShowToast("您已成功发出助盟令");
                                // finish closes the screen only on succ; every error status leaves
                                // the form filled in for another try.
                                finish();
                                break;
                            // These five codes show the server's own msg text.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                            case "e000005":
                                Tools.ShowToast(base_info.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            // Any other status shows the pop_unknown text.
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                        return;
                    }
                } else {
                    // Non-zero arg1 means the request itself failed.
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                }
            } catch (Exception ex) {
                // Reached on a parse failure, on a ClassCastException when obj is not a String, or
                // on a null status.
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
}

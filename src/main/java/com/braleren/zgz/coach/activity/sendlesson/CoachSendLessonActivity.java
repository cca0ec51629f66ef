/*
 * Lets a coach grant extra lessons to one student. The student is picked in MyStudentListActivity
 * (request 314) and reason phrases in CoachSendPhraseActivity (request 101), and the top-right
 * button posts the form. Each request goes out through getJsonBase with a ctlname/method pair in
 * optmap, and its JSON reply arrives on a Handler: SendHandle for the save, phraseHandler for the
 * phrase probe. student_id and reason_id are filled only by onActivityResult and read by
 * getSendInfo, so a student has to be picked before submitting. A successful save closes the
 * screen.
 */
package com.braleren.zgz.coach.activity.sendlesson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.bean.CoachSendPhraseBean;
import com.braleren.zgz.organ.coach.mystudentlist.MyStudentListActivity;

import java.util.ArrayList;

/**
 * 教练中心-学员送课
 */
public class CoachSendLessonActivity extends AbstractCwdtActivity implements
        View.OnClickListener {

    /**
     * Lesson count as typed; getSendInfo only checks that it is non-empty and sends the raw text
     * as class_times.
     */
    private EditText times_edit;// 申送课时
    private EditText reason_edit;// 送课原因
    private TextView subbutton;// 发送按钮
    private ImageView choose_btn;// 选择按钮
    private TextView choose;// 选择学员
    private ImageView choose_reason;// 常用语按钮
    /**
     * Uses the same ctlname, method and type as CoachSendPhraseActivity, so the probe here queries
     * the same list that screen shows.
     */
    public String phrase_ctlname = "userextend_interact_phrase";// 常用语
    public String phrase_method = "getInteractPhraseList";
    public String type = "send";
    public String ctlname = "train_community_sendlesson";
    public String method = "saveSendlessonInfo";
    /**
     * Comma-joined phrase ids with the newest first; it stays null until a phrase is chosen, and
     * it is put into the request as id even while null.
     */
    public String reason_id = null;
    /**
     * Set only from the student-list result; getSendInfo relies on the label check on choose to
     * know it has been set.
     */
    public String student_id;

    /**
     * Handles the save reply: arg1 0 with a JSON string in obj is a server answer, while any other
     * arg1 or a parse exception shows the generic error toast. The dialog opened by getSendInfo is
     * closed first, so it disappears on every path.
     */
    Handler SendHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info base = JSON.parseObject((String) msg.obj,
                                new TypeReference<single_base_info>() {
                                });
                        // Codes e000001 to e000005 show the server's own msg; e000009 and any
                        // unlisted code map to local strings.
                        switch (base.getStatus()) {
                            case "succ":
                                Tools.ShowToast(getResources().getString(
                                        R.string.submission_of_success));
                                // Only a succ status closes the screen; every other outcome leaves
                                // the form filled in for another try.
                                finish();
                                break;
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                            case "e000005":
                                Tools.ShowToast(base.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(
                                        R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(
                                        R.string.pop_unknown));
                                break;
                        }
                    }
                } else
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    /**
     * Reply to getData. A succ reply with non-null data serves only as the go-ahead to open the
     * phrase picker, which loads the same list again itself; null data shows the no_reason toast.
     * No progress dialog is opened for this request, so none is closed here.
     */
    private Handler phraseHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        single_base_info<ArrayList<CoachSendPhraseBean>> base = JSON.parseObject((String) msg.obj,
                                new TypeReference<single_base_info<ArrayList<CoachSendPhraseBean>>>() {
                                });
                        switch (base.getStatus()) {
                            case "succ":
                                if(base.getData() != null){
                                    Intent intent = new Intent(CoachSendLessonActivity.this,
                                            CoachSendPhraseActivity.class);
                                    startActivityForResult(intent, 101);
                                } else {
                                    Tools.ShowToast(getResources().getString(
                                            R.string.no_reason));
                                }
                                break;
                            // e000005 is not listed here, unlike in SendHandle, so it falls
                            // through to the unknown-status toast.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(base.getMsg());
                                break;
                            case "e000009":
                                Tools.ShowToast(getResources().getString(
                                        R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(
                                        R.string.pop_unknown));
                                break;
                        }
                    }
                } else
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_sendlesson);
        PrepareComponents();
        ImmersionBar.with(this).init();
        // Second chain sets a white status bar with dark icons after the plain init above.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("学员送课");
        initView();
        initEvent();
    }

    /**
     * 初始化view
     */
    private void initView() {
        times_edit = (EditText) findViewById(R.id.times_edit);
        reason_edit = (EditText) findViewById(R.id.reason_edit);
        choose = (TextView) findViewById(R.id.choose);
        choose_reason = (ImageView) findViewById(R.id.choose_reason);
        choose_btn = (ImageView) findViewById(R.id.choose_btn);
        subbutton = (TextView) findViewById(R.id.subbutton);
    }

    /**
     * Wires listeners. It must run after initView because it uses the views found there;
     * btn_TopRightButton and btn_TopLeftButton come from the base activity set up by
     * PrepareComponents.
     */
    private void initEvent() {
        // The arrow and the label both open the student list with the same extra and request code
        // 314, so either route lands in the same branch of onActivityResult.
        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachSendLessonActivity.this,
                        MyStudentListActivity.class);
                intent.putExtra("havestudent_id", true);
                startActivityForResult(intent, 314);
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachSendLessonActivity.this,
                        MyStudentListActivity.class);
                intent.putExtra("havestudent_id", true);
                startActivityForResult(intent, 314);
            }
        });
        choose_reason.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getData();

            }
        });
        subbutton.setText("提交");
        btn_TopRightButton.setTextColor(getResources().getColor(
                R.color.color000000));
        btn_TopRightButton.setVisibility(View.VISIBLE);
        // Submission is triggered from the title bar's right button.
        btn_TopRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSendInfo();
            }
        });
        btn_TopLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before leaving so it does not stay over the previous
                // screen.
                KeyboardUtils.hideSoftInput(CoachSendLessonActivity.this);
                finish();
            }
        });
    }

    /**
     * Validates, then posts the form. The student check compares the label with its placeholder
     * 未选择; if the label still reads that, no student was picked. The lesson count is only checked
     * for emptiness, so text such as "0" or "abc" reaches the server unchanged.
     */
    private void getSendInfo() {
        if("未选择".equals(choose.getText())){
            Toast toast=Toast.makeText(this, "请输入申送学员", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if(TextUtils.isEmpty(times_edit.getText())){
            Toast toast=Toast.makeText(this, "请输入申送课次",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // SendHandle closes this dialog on every outcome.
        showProgressDialog("", getString(R.string.pop_loading));
        getJsonBase base = new getJsonBase();
        base.optmap.put("login_name", Const.login_name);
        base.optmap.put("student_id", student_id);
        base.optmap.put("class_times", times_edit.getText().toString());
        base.optmap.put("send_reason", reason_edit.getText().toString());
        // Joined phrase ids such as "7,3"; the free text in reason_edit is sent separately as
        // send_reason.
        base.optmap.put("id", reason_id);
        base.optmap.put("ctlname", ctlname);
        base.optmap.put("method", method);
        base.dataHandler = SendHandle;
        base.RunDataAsync();
    }

    /**
     * Checks the phrase list before opening the picker; the reply goes to phraseHandler, which
     * decides whether to open it.
     */
    private void getData() {
        getJsonBase base = new getJsonBase();
        base.optmap.put("type", type);
        base.optmap.put("ctlname", phrase_ctlname);
        base.optmap.put("method", phrase_method);
        base.dataHandler = phraseHandler;
        base.RunDataAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择常用语
         */
        if (resultCode == Const.REQUESTCODE && requestCode == 101) {
            String id = data.getStringExtra("id");
            String phrase_text = data.getStringExtra("phrase_text");

            reason_edit.requestFocus();
            // Appends rather than replaces, so several phrases and typed text build up in one
            // reason; the cursor is then moved to the end.
            String edit = reason_edit.getText().toString() + phrase_text.toString();
            reason_edit.setText(edit.toString());
            reason_edit.setSelection(reason_edit.getText().length());
            // The new id goes in front: picking 3 and then 7 gives "7,3".
            reason_id = reason_id == null ? id : id + "," + reason_id;
        }
        /**
         * 选择学员
         */
        if (resultCode == RESULT_OK && requestCode == 314) {
            student_id = data.getStringExtra("student_id");
            String student_name = data.getStringExtra("student_name");
            choose.setText(student_name.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
    }
}

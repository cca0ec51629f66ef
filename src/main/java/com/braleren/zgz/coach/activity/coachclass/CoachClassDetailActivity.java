/*
 * Android screen that shows one coaching class's details and, when the class has no student list,
 * lets the coach delete it. On creation it styles the status bar, finds the header text views and
 * sends an asynchronous request with the class id taken from the launching intent. typeHandler
 * parses the JSON reply and fills the student list, the attendance-time list and the header texts.
 * Confirming the delete dialog sends a second request, whose handler posts an "updatepage" event
 * and closes the screen.
 */
package com.braleren.zgz.coach.activity.coachclass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.coach.adapter.CoachAttendClassTimeAdapter;
import com.braleren.zgz.coach.adapter.coachclass.CoachClassDetailAdapter;
import com.braleren.zgz.coach.bean.CoachAttendClassTimeBean;
import com.braleren.zgz.coach.bean.CoachClassDetailBean;
import com.braleren.zgz.coach.bean.CoachStudentListBean;
import com.braleren.zgz.coach.bean.ReturnCoachClassDetailBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CoachClassDetailActivity extends AbstractCwdtActivity {

    private CoachClassDetailAdapter coachClassDetailAdapter = null;
    private CoachAttendClassTimeAdapter coachAttendClassTimeAdapter = null;
    /**
     * These start empty and are replaced wholesale by the lists from the reply, so adapters always
     * wrap the latest server data.
     */
    private ArrayList<CoachStudentListBean> mData = new ArrayList<>();
    private ArrayList<CoachAttendClassTimeBean> mtimeData = new ArrayList<>();
    private ArrayList<CoachClassDetailBean> mDetailData= new ArrayList<>();

    /**
     * Sent with method as the ctlname/method pair that picks the server action for the detail
     * request in getData.
     */
    public String ctlname = "train_community_class";

    public String method = "getClassInfo";

    private ListView mListView;

    /**
     * Stays null unless the intent carries a "class_id" extra; it is sent unchanged by both the
     * detail and the delete request.
     */
    private String class_id;

    private TextView class_name;
    private TextView coach_name;
    private TextView class_finished;
    private TextView start_date;
    private TextView class_address;
    /**
     * Looked up only when the reply has no student list, where it is turned into the delete
     * button.
     */
    private TextView subbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_class_detail);
        this.PrepareComponents();
        //此处修改状态栏颜色
        ImmersionBar.with(this).init();

        // The second chain overrides the default init above with a white bar and dark status
        // icons.
        ImmersionBar.with(this).statusBarColor(R.color.white).//修改颜色
        statusBarDarkFont(true).//隐藏状态栏字体颜色，字体变暗，不再自动适配
        flymeOSStatusBarFontColor(R.color.black).init();
        this.SetAppTitle("班级详情");
        // Views are looked up before the request starts, because the reply handler writes straight
        // into these fields.
        initView();
        getData();
    }

    private void initView() {
        class_name = (TextView) findViewById(R.id.class_name);
        coach_name = (TextView) findViewById(R.id.coach_name);
        class_finished = (TextView) findViewById(R.id.class_finished);
        start_date = (TextView) findViewById(R.id.start_date);
        class_address = (TextView) findViewById(R.id.class_address);
    }

    /**
     * Created as a field, so it is bound to the main thread's looper and its callbacks may touch
     * views directly.
     */
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CoachClassDetailActivity.this.closeProgressDialog();

            // Parse failures and a reply whose class_info is empty (get(0) throws) both fall
            // through to the generic error toast.
            try {
                // A non-zero arg1 means the request itself failed, so the body is not parsed.
                if (msg.arg1 != 0) {
                    Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
                } else {
                    if (msg.obj != null) {
                        single_base_info<ReturnCoachClassDetailBean> returndata = JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<ReturnCoachClassDetailBean>>() {
                        });

                        switch (returndata.getStatus()) {
                            case "succ":
                                ReturnCoachClassDetailBean data = returndata.getData();
                                mData = data.getStudent_list();
                                // A null list means no students, which is the only case that
                                // offers deletion; an empty but non-null list shows an empty list
                                // with no delete button.
                                if (mData != null){
                                    studentList();
                                }else{
                                    subbutton = findViewById(R.id.subbutton);
                                    subbutton.setText("班级删除");
                                    subbutton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Mydialog("请谨慎操作，一旦删除该班级，数据不可恢复！","取消","确定");
                                        }
                                    });
                                }
                                // Attendance times come from the first class_info entry only.
                                mtimeData = data.getClass_info().get(0).getAttend_class_time();
                                if (mtimeData != null) {
                                    AttendClassTime();
                                }
                                mDetailData = data.getClass_info();
                                // Each header line is a resource label followed by the value; for
                                // example, a class_finished of 3 shows the record label
                                // immediately followed by 3.
                                class_name.setText(mDetailData.get(0).getClass_name());
                                coach_name.setText(getResources().getString(R.string.class_coach_goto) + mDetailData.get(0).getCoach_name());
                                class_finished.setText(getResources().getString(R.string.class_record_goto) + mDetailData.get(0).getClass_finished());
                                start_date.setText(getResources().getString(R.string.class_open_date) + mDetailData.get(0).getStart_date());
                                class_address.setText(getResources().getString(R.string.class_address) + mDetailData.get(0).getClass_address());
                                break;
                            // These status codes carry a server message that is shown as is.
                            case "e000001":
                            case "e000002":
                            case "e000003":
                            case "e000004":
                                Tools.ShowToast(returndata.getMsg());
                                break;
                            // This code shows the loading text as its toast.
                            case "e000009":
                                Tools.ShowToast(getResources().getString(R.string.pop_loading));
                                break;
                            default:
                                Tools.ShowToast(getResources().getString(R.string.pop_unknown));
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };

    /**
     * mListView is shared with AttendClassTime, so after both run it refers to whichever list was
     * bound last.
     */
    private void studentList() {
        mListView = (ListView) findViewById(R.id.student_list);
        coachClassDetailAdapter = new CoachClassDetailAdapter(this, mData);
        mListView.setAdapter(coachClassDetailAdapter);
    }

    private void AttendClassTime() {
        mListView = (ListView) findViewById(R.id.attend_class_time);
        coachAttendClassTimeAdapter = new CoachAttendClassTimeAdapter(this, mtimeData);
        mListView.setAdapter(coachAttendClassTimeAdapter);
    }

    /**
     * The progress dialog opened here is closed by typeHandler whether the request succeeds or
     * not.
     */
    private void getData() {
        this.showProgressDialog("", getString(R.string.pop_loading));
        Intent intent = getIntent();
        // If the extra is missing, class_id keeps its previous value.
        if (intent.getStringExtra("class_id") != null){
            class_id = intent.getStringExtra("class_id");
        }
        getJsonBase coachdate = new getJsonBase();
        // The current login name goes with the class id so the server can resolve the request for
        // this coach.
        coachdate.optmap.put("login_name", Const.login_name);
        coachdate.optmap.put("class_id", class_id);
        coachdate.optmap.put("ctlname", ctlname);
        coachdate.optmap.put("method", method);
        coachdate.dataHandler = typeHandler;
        coachdate.RunDataAsync();
    }

    /**
     * The left button and the close button only dismiss; the right button starts the delete before
     * dismissing.
     */
    private void Mydialog(String msg, String leftBtnText, String rightBtnText) {
        MyDialog dialog = new MyDialog(this, R.style.MyDialog, msg, leftBtnText, rightBtnText, new MyDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onRightBtnClick(Dialog dialog) {
                deleteClass();
                dialog.dismiss();
            }
            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unlike getData, this request sends no login_name, and its ctlname is written out here
     * instead of using the field.
     */
    private void deleteClass() {
        getJsonBase sendInfo = new getJsonBase();
        sendInfo.optmap.put("ctlname", "train_community_class");
        sendInfo.optmap.put("method", "deleteClass");
        sendInfo.optmap.put("class_id", class_id);
        sendInfo.dataHandler = auditSendInfoHandler;
        sendInfo.RunDataAsync();

    }

    /**
     * Handles the delete reply; like typeHandler it treats a non-zero arg1 as a failed request.
     */
    private Handler auditSendInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CoachClassDetailActivity.this.closeProgressDialog();
            if (msg.arg1 != 0) {
                Tools.ShowToast("系统错误");
            } else {
                if (msg.obj != null) {
                    single_base_info<String> returndata = (single_base_info<String>)
                            JSON.parseObject((String) msg.obj, new TypeReference<single_base_info<String>>() {
                            });
                    // On success it broadcasts an "updatepage" MessageEvent so subscribed screens
                    // can refresh, then finishes this activity.
                    if ("succ".equals(returndata.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent("", "updatepage"));
                        finish();
                    } else {
                        // Any other status shows the server's message and keeps the screen open.
                        Tools.ShowToast(returndata.getMsg());
                    }
                }
            }
        }
    };



}

/*
 * A leave-request form. The user picks a leave type, start and end times and optional preset
 * reasons, types free text, and submits it to the server. loadData fetches the selectable types,
 * the reasons and the remaining count through getLeaveInterface. The type and reason pickers are
 * separate activities, and their results come back in onActivityResult under request codes 504 and
 * 505. initNet checks the required fields and sends everything through saveLeave_Interface. If the
 * save reply carries data, a confirm dialog appears; on confirm, the same request is sent again
 * with flag set to "more".
 */
package com.braleren.zgz.member.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.renvora.plat.activity.MyDialog;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.activity.select.SelectTypeActivity;
import com.braleren.zgz.member.bean.LeaveBean;
import com.braleren.zgz.member.qingjiainterface.getLeaveInterface;
import com.braleren.zgz.member.qingjiainterface.saveLeave_Interface;
import com.braleren.zgz.organ.base.BaseActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class mem_qjxjsq_activity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;


    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;

    @BindView(R.id.img_phrase)
    ImageView imgPhrase;


    @BindView(R.id.tv_phrase)
    EditText tvPhrase;
    @BindView(R.id.listview_yy)
    ListView listviewYy;
    @BindView(R.id.tv_surplus_times)
    TextView tvSurplusTimes;


    private TimePickerView pvTime;
    /**
     * Leave type names from the server, passed to SelectTypeActivity. The list is empty until the
     * first successful reply.
     */
    private List<String> leave_type = new ArrayList<>();
    /**
     * Reason entries from the server, passed to the phrase picker. While the list is empty, the
     * picker is not opened.
     */
    private List<LeaveBean.ReasonBean> reason = new ArrayList<>();

    private String start_time;

    private String end_time;
    /**
     * Index returned by the type picker. It is 0 when no type has been chosen or when the result
     * omits "position".
     */
    private int type;
    private String id;
    /**
     * Set to "more" only after the user confirms the over-limit dialog. From then on it is sent as
     * the request's flag on every later submit.
     */
    String times;

    boolean flag = false;


    /**
     * Comma-separated ids of the picked reasons, newest first. It is null until the first reason
     * is picked.
     */
    public String reason_id = null;

    @Override
    public int setLayout() {
        return R.layout.mem_qjxjsq_activity;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("请假申请");
        // Tapping here runs the same validation and request as the ll_comments case in
        // onViewClicked.
        llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNet();
            }
        });

        // Start and end times may arrive prefilled from the launching Intent; a missing extra
        // leaves that field as the layout set it.
        start_time = getIntent().getStringExtra("start_time");
        if (start_time != null) {
            startTime.setText(start_time);
        }
        end_time = getIntent().getStringExtra("end_time");
        if (end_time != null) {
            endTime.setText(end_time);
        }


    }

    @Override
    public void loadData() {
        setData();
    }

    private void setData() {
        getLeaveInterface peopleshan_tuiInterface = new getLeaveInterface();
        peopleshan_tuiInterface.login_name = Const.login_name;
        peopleshan_tuiInterface.dataHandler = auditListHandler;
        peopleshan_tuiInterface.RunDataAsync();
    }

    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (null != msg.obj) {
                    single_base_info<LeaveBean> single_base_info = new single_base_info<>();
                    // Unlike the JSON-string replies in the other screens, msg.obj is cast
                    // directly to single_base_info here, so the reply must already be a parsed
                    // object.
                    single_base_info liuyantype = (single_base_info) msg.obj;
                    if ("succ".equals(liuyantype.getStatus())) {
                        LogUtils.e(msg.obj.toString());
                        initSetData((LeaveBean) liuyantype.getData());
                    } else {
                        initToast(liuyantype.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };


    private void initSetData(LeaveBean o) {
        // The remaining count is shown only when the reply has one. Both lists are replaced
        // wholesale by the reply's values.
        if (o.getSurplus_times() != null) {
            tvSurplusTimes.setText(o.getSurplus_times());
        }

        leave_type = o.getLeave_type();
        reason = o.getReason();
    }


    private void initNet() {

        // Type, start time and end time are checked in that order, and the first empty one stops
        // the submit with a centred long toast. The reason and the free text may be empty.
        if (TextUtils.isEmpty(tvLeaveType.getText())) {
            Toast toast = Toast.makeText(this, "请先选择请假类型", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        if (TextUtils.isEmpty(startTime.getText())) {
            Toast toast = Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        if (TextUtils.isEmpty(endTime.getText())) {
            Toast toast = Toast.makeText(this, "请先选择结束时间", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        showProgressDialog("", "");
        saveLeave_Interface peopleshan_tuiInterface = new saveLeave_Interface();
        peopleshan_tuiInterface.login_name = Const.login_name;
        // flag stays unset until the over-limit dialog has been confirmed.
        if (times != null) {
            peopleshan_tuiInterface.flag = times;
        }

        // reason_id is null here when no reason was picked.
        peopleshan_tuiInterface.id = reason_id;
        peopleshan_tuiInterface.leave_reason = tvPhrase.getText().toString();
        // This is the position returned by SelectTypeActivity.
        peopleshan_tuiInterface.leave_type = type;
        // The times are sent exactly as the text views show them. That is the picker's yyyy-MM-dd
        // HH:mm form, unless a time was prefilled from the Intent.
        peopleshan_tuiInterface.leave_starttime = startTime.getText().toString();
        peopleshan_tuiInterface.leave_endtime = endTime.getText().toString();
        peopleshan_tuiInterface.dataHandler = updatePaymentStatusHandler;
        peopleshan_tuiInterface.RunDataAsync();
    }


    private Handler updatePaymentStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info baseInfo = new single_base_info();
                    baseInfo = (single_base_info) msg.obj;
                    // Any non-null data in the reply is read as the over-limit signal and is
                    // checked before the status. In that case the confirm dialog opens and the
                    // reply's status is not looked at.
                    if (null != baseInfo.getData()) {
                        Mydialog("已超出安全请假次数，是否继续操作", "取消", "确定");
                        return;
                    }

                    if ("succ".equals(baseInfo.getStatus())) {
                        initToast("成功");
                        finish();
                    } else {
                        initToast(baseInfo.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };

    /**
     * 时间选择器
     */
    private void initTimePicker(TextView tv) {

        KeyboardUtils.hideSoftInput(this);

        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();


        // The selectable range runs from 1 Jan 2000 12:00 to 31 Dec 3000 12:00, and the picker
        // opens at the current time.
        startDate.set(2000, 0, 1, 12, 0);
        endDate.set(3000, 11, 31, 12, 0);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written to minute precision, which matches the seconds column
                // hidden below.
                String getTime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                tv.setText(getTime);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        pvTime.show(tv);
    }


    @OnClick({R.id.back, R.id.start_time, R.id.end_time,  R.id.img_phrase, R.id.re_phrase, R.id.ll_comments, R.id.ll_leave_type})
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_time:
                initTimePicker(startTime);
                break;
            case R.id.end_time:
                initTimePicker(endTime);
                break;

            case R.id.img_phrase://增加常用语
                // 选择理由

                if (reason.size() == 0) {
                    initToast("暂无原因");
                    return;
                }

                mIntent = new Intent(this, mem_sendphrase_activity.class);
                // The reason list is passed as Serializable. Request code 505 routes the chosen
                // phrase back to onActivityResult.
                mIntent.putExtra("dataReason", (Serializable) reason);
                startActivityForResult(mIntent, 505);
                break;
            case R.id.re_phrase://常用语
                // This only makes the list visible; nothing in this class fills it.
                listviewYy.setVisibility(View.VISIBLE);

                break;

            case R.id.ll_comments:
                initNet();
                break;
            case R.id.ll_leave_type:
                // 选择请假类型
                mIntent = new Intent(this, SelectTypeActivity.class);
                // Request code 504 routes the chosen type name and its position back to
                // onActivityResult.
                mIntent.putExtra("data", (Serializable) leave_type);
                startActivityForResult(mIntent, 504);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other result code, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 504://选择请假类型请求码
                    String datatext = data.getStringExtra("data");
                    if (datatext != null) {
                        tvLeaveType.setText(datatext);
                    }

                    type = data.getIntExtra("position", 0);// 标识请假类型
                    break;
                case 505:
                    String id = data.getStringExtra("id");
                    String phrase_text = data.getStringExtra("phrase_text");


                    // The chosen phrase is appended to the text already typed, and the cursor then
                    // moves to the end, so further typing continues after it.
                    tvPhrase.requestFocus();

                    // 读取输入框的内容，然后追加输入项
                    tvPhrase.setText(tvPhrase.getText().toString() + phrase_text.toString());// 输入数据
                    tvPhrase.setSelection(tvPhrase.getText().length());

                    // New ids go in front. For example, picking id 3 and then id 7 gives "7,3".
                    reason_id = reason_id == null ? id : id + "," + reason_id;


                    break;
            }
        }
    }

    //显示Toast
    private void initToast(String str) {
        Tools.ShowToast(str);
    }


    /**
     * Confirm dialog for the over-limit reply. The left button and the close button only dismiss
     * it.
     */
    private void Mydialog(String content, String left, String right) {
        MyDialog myDialog = new MyDialog(this, R.style.MyDialog, content, left, right, new MyDialog.DialogClickListener() {

            @Override
            public void onLeftBtnClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClick(Dialog dialog) {
                // Confirming sets times to "more" and resubmits the current form, so the request
                // now carries that flag. The field keeps "more" for the rest of the screen's life.
                times = "more";
                initNet();
                dialog.dismiss();
            }

            @Override
            public void onguanbiBtnClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        myDialog.show();

    }
}

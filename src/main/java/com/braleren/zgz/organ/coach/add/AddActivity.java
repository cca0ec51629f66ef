/*
 * Collects a coach's name, sex, phone, entry date, base wage and hour cost, and sends them with
 * saveCoach when 完成 is tapped. initView wires the views and clicks and starts with sex "1";
 * onClick routes taps; initNet builds the request from the fields and runs it asynchronously.
 * saveHandler, created on the main thread, receives the reply, closes the progress dialog and
 * either finishes with RESULT_OK or shows the error.
 */
package com.braleren.zgz.organ.coach.add;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.coach.coach_interface.getSaveCoach_Interface;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 功能：添加教练。The form of SellEditActivity plus the hour cost; saveCoach goes out without
 * coach_id, so the server creates the coach. EditActivity fills the same form from one coach.
 */
public class AddActivity extends BaseActivity implements View.OnClickListener {

    protected TextView title;
    protected EditText etName;
    protected RadioButton radioNan;
    protected RadioButton radioNv;
    protected EditText etPhone;
    protected TextView tvTime;
    protected EditText etBasemoney;
    protected EditText etMoney;

    /**
     * Protected so a subclass can set it; initNet sends null while it is empty.
     */
    protected String coach_id = "";
    /**
     * Holds the last value passed to setSex; in this class that is only "1" or "0".
     */
    private String sex = "";

    @Override
    public int setLayout() {
        return R.layout.activity_coach_add;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        etName = findViewById(R.id.et_name);
        radioNan = findViewById(R.id.radio_nan);
        radioNv = findViewById(R.id.radio_nv);
        etPhone = findViewById(R.id.et_phone);
        tvTime = findViewById(R.id.tv_time);
        etBasemoney = findViewById(R.id.et_basemoney);
        etMoney = findViewById(R.id.et_money);
        // One listener handles all five clickable views; onClick tells them apart by id.
        for (int id : new int[]{R.id.back, R.id.tv_right, R.id.radio_nan, R.id.radio_nv, R.id.tv_time}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("完成");
        title.setText("添加教练");
        // Starts with 男 checked so this screen never sends an empty sex.
        setSex("1");
    }

    @Override
    public void loadData() {
    }

    /**
     * "1" checks 男 and "0" checks 女; the radios are toggled by hand, as in SellEditActivity.
     */
    protected void setSex(String sex) {
        this.sex = sex;
        // Both radios are set on every call, so exactly one is checked for "1" or "0" and neither
        // for any other value.
        radioNan.setChecked("1".equals(sex));
        radioNv.setChecked("0".equals(sex));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_right:
                initNet();
                break;
            case R.id.radio_nan:
                setSex("1");
                break;
            case R.id.radio_nv:
                setSex("0");
                break;
            case R.id.tv_time:
                KeyboardUtils.hideSoftInput(this);
                Calendar start = Calendar.getInstance();
                // Calendar months count from 0, so the picker's range starts on the first day of
                // that year and ends today; only the year, month and day columns are shown, and
                // the choice is written as yyyy-MM-dd.
                start.set(2000, 0, 1);
                new TimePickerBuilder(this, (date, v) -> tvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"))))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setDate(Calendar.getInstance()).setRangDate(start, Calendar.getInstance())
                        .build().show(view);
                break;
        }
    }

    /**
     * Sends the form; an empty field is left out, as SellEditActivity does.
     */
    private void initNet() {
        // The dialog stays up until saveHandler closes it when a reply arrives.
        showProgressDialog("", "");
        getSaveCoach_Interface save = new getSaveCoach_Interface();
        save.login_name = login_name;
        // Turns the empty default into null so no empty id goes out.
        save.coach_id = TextUtils.isEmpty(coach_id) ? null : coach_id;
        save.coach_name = text(etName);
        save.sex = sex;
        save.mobile = text(etPhone);
        save.entry_time = text(tvTime);
        save.base_wage = text(etBasemoney);
        save.hour_cost = text(etMoney);
        save.dataHandler = saveHandler;
        save.RunDataAsync();
    }

    /**
     * Trims the text and maps blank input to null, so a field of only spaces counts as not filled
     * in.
     */
    private static String text(TextView view) {
        String s = view.getText().toString().trim();
        return s.isEmpty() ? null : s;
    }

    /**
     * On "succ" the caller gets RESULT_OK with the coach_id (Detail_CoachActivity reloads by it).
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // Any nonzero arg1 is shown as a system error; arg1 0 with a null obj only closes the
            // dialog and leaves the form open.
            if (msg.arg1 != 0) {
                Tools.ShowToast("系统错误");
            } else if (msg.obj != null) {
                single_base_info<String> data = (single_base_info<String>) msg.obj;
                if ("succ".equals(data.getStatus())) {
                    Tools.ShowToast("保存成功");
                    // Returns the launching intent, with coach_id added, as the result data.
                    setResult(Activity.RESULT_OK, getIntent().putExtra("coach_id", coach_id));
                    finish();
                } else {
                    // Any status other than "succ" keeps the form open and shows the server's msg.
                    Tools.ShowToast(data.getMsg());
                }
            }
        }
    };
}

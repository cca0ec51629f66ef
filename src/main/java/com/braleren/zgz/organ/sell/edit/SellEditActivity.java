/*
 * Edits one salesperson's record. loadData fills the form from the AppointSalespersonBean passed
 * in the launch intent. The user changes name, sex, phone, entry date and base wage, and tapping
 * tv_right sends these through getSaveSales_Interface. The reply comes back to auditListHandler,
 * which closes the progress dialog shown by initNet and, on status "succ", returns RESULT_OK to
 * the caller. The sex and sales_id fields carry state past the form: sex follows the two radio
 * buttons, and sales_id goes back in every result intent.
 */
package com.braleren.zgz.organ.sell.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.sell.bean.AppointSalespersonBean;
import com.braleren.zgz.organ.sell.sell_interface.getSaveSales_Interface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能：修改销售信息
 */
public class SellEditActivity extends BaseActivity {


    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.radio_nan)
    RadioButton radioNan;
    @BindView(R.id.radio_nv)
    RadioButton radioNv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.et_basemoney)
    EditText etBasemoney;
    /**
     * Overwritten by loadData with the "bean" extra from the launching intent.
     */
    private AppointSalespersonBean bean = new AppointSalespersonBean();

    /**
     * Copied from the bean in initSetData and handed back to the caller under "sales_id" whenever
     * the screen closes.
     */
    private String sales_id = "";
    /**
     * Holds "0" for radioNv or "1" for radioNan; stays empty if the bean carries any other value,
     * and initNet then leaves sex out of the request.
     */
    private String sex = "";
    private TimePickerView pvTime;
    private String entry_time;


    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        title.setText("编辑");
        tvRight.setText("完成");
    }

    @Override
    public void loadData() {
        // The launching intent must carry an AppointSalespersonBean under "bean", because
        // initSetData reads its getters straight away.
        bean = (AppointSalespersonBean) getIntent().getSerializableExtra("bean");
        initSetData();
    }

    private void initSetData() {
        sales_id = bean.getSales_id();
        if (bean.getSales_name() != null) {
            etName.setText(bean.getSales_name());
        }
        // Both buttons are cleared first so only the one matching the stored value ends up
        // checked; a value other than "0" or "1" leaves neither checked and sex empty.
        if (bean.getSex() != null) {
            radioNan.setChecked(false);
            radioNv.setChecked(false);
            if (bean.getSex().equals("0")) {
                radioNv.setChecked(true);
                sex = "0";
            } else if (bean.getSex().equals("1")) {
                sex = "1";
                radioNan.setChecked(true);

            }
        } else {
            sex = "1";
            radioNan.setChecked(true);
        }

        if (bean.getMobile() != null) {
            etPhone.setText(bean.getMobile());
        }
        if (bean.getEntry_time() != null) {
            tvTime.setText(bean.getEntry_time());
        }
        if (bean.getBase_wage() != null) {
            etBasemoney.setText(bean.getBase_wage());
        }
    }

    private void initNet() {
        // The dialog stays up until auditListHandler receives the reply.
        showProgressDialog("", "");
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String basemoney = etBasemoney.getText().toString().trim();
        // Only non-empty trimmed values are copied into the request, so a field the user cleared
        // is left unset instead of being sent as an empty string.
        getSaveSales_Interface jsonObj = new getSaveSales_Interface();
        // login_name is inherited from BaseActivity.
        jsonObj.login_name = login_name;

        if (!TextUtils.isEmpty(name)) {
            jsonObj.sales_name = name;
        }
        if (!TextUtils.isEmpty(sex)) {
            jsonObj.sex = sex;
        }
        if (!TextUtils.isEmpty(phone)) {
            jsonObj.mobile = phone;
        }
        if (!TextUtils.isEmpty(sales_id)) {
            jsonObj.sales_id = sales_id;
        }
        if (!TextUtils.isEmpty(time)) {
            // 1970-01-01 视为未设置入职时间，不提交
            if (!tvTime.getText().toString().trim().equals("1970-01-01")) {
                jsonObj.entry_time = time;
            }
        }
        if (!TextUtils.isEmpty(basemoney)) {
            jsonObj.base_wage = basemoney;
        }
        // Setting dataHandler before RunDataAsync sends the reply to auditListHandler.
        jsonObj.dataHandler = auditListHandler;
        jsonObj.RunDataAsync();
    }

    //保存的数据回掉
    private Handler auditListHandler = new Handler() {
        // arg1 0 with a non-null obj means the reply parsed, and the cast matches the
        // single_base_info<String> that getSaveSales_Interface.ParsReturnData stores. A parse
        // failure arrives as arg1 1 and gets only a generic toast. arg1 0 with a null obj just
        // closes the dialog.
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<String> data = new single_base_info<String>();
                    data = (single_base_info<String>) msg.obj;
                    // Any status other than "succ" shows the server's message and keeps the form
                    // open for another try.
                    if ("succ".equals(data.getStatus())) {
                        LogUtils.e(data.toString());
                        // Reusing the launch intent means the result still carries the original
                        // "bean" extra next to sales_id.
                        Intent intent = getIntent();
                        intent.putExtra("sales_id", sales_id);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        initToast(data.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }

        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard in case an input field still had focus when the screen closed.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK with sales_id, just as a successful save does, so the result code
        // alone does not tell the caller whether anything was saved.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtra("sales_id", sales_id);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return false;
    }

    @OnClick({R.id.back, R.id.tv_right, R.id.radio_nan, R.id.radio_nv, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);
                Intent intent = getIntent();
                intent.putExtra("sales_id", sales_id);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_right:
                initNet();
                break;
            // Clearing both buttons before checking the tapped one keeps a single choice, and sex
            // follows it: "1" for radioNan, "0" for radioNv.
            case R.id.radio_nan:
                radioNan.setChecked(false);
                radioNv.setChecked(false);
                radioNan.setChecked(true);
                sex = "1";
                break;
            case R.id.radio_nv:
                radioNan.setChecked(false);
                radioNv.setChecked(false);
                radioNv.setChecked(true);
                sex = "0";
                break;

            case R.id.tv_time:
                initTimePicker(view);
                break;
        }
    }

    /**
     * Each tap builds a new picker that opens on the current time; pvTime keeps only the latest
     * one.
     */
    private void initTimePicker(View view) {
        KeyboardUtils.hideSoftInput(this);
        //时间选择器
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        //时间边界
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is the second month: the range runs from the
        // second month of year 2000 to the second month of year 3000.
        start.set(2000, 1, 1);
        end.set(3000, 1, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written as yyyy-MM-dd into tvTime, and initNet later reads it
                // back from there; entry_time itself is not read elsewhere in this class.
                entry_time = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                tvTime.setText(entry_time);
            }
        })
                .setDate(calendar).setRangDate(start, end)
                .build();
        pvTime.show(view);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_sell_edit;
    }

    /**
     * Wrapper used for both server messages and the generic error text.
     */
    private void initToast(String msg) {
        Tools.ShowToast(msg);
    }
}

/*
 * Edits one fee record. When the launch intent carries "cost_id", loadData fetches that record
 * asynchronously and fills the form; otherwise the form starts blank and a save sends no id.
 * validity_type holds "1" for a validity period or "0" for a date range, and it decides which
 * input group is shown and which fields are sent. Both requests reply through Handlers that close
 * the progress dialog, check for status "succ" and show the server message otherwise. A successful
 * save sets RESULT_OK and closes the screen, which TeamRatesActivity waits for.
 */
package com.braleren.zgz.organ.my_organ.base_set.team.detail;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.base_set.base_setinterface.getAppointCost_Interface;
import com.braleren.zgz.organ.my_organ.base_set.base_setinterface.getSaveCost_Interface;
import com.braleren.zgz.organ.my_organ.base_set.bean.ListCommunityCostBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：入团资费设置
 */
public class CostActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_cost_name)
    EditText etCostName;
    @BindView(R.id.et_cost_describe)
    EditText etCostDescribe;
    @BindView(R.id.et_class_times)
    EditText etClassTimes;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.et_cost_starttime)
    TextView etCostStarttime;
    @BindView(R.id.et_cost_endtime)
    TextView etCostEndtime;
    @BindView(R.id.rb_validity_type1)
    RadioButton rbValidityType1;
    @BindView(R.id.rb_validity_type2)
    RadioButton rbValidityType2;

    @BindView(R.id.et_youxiaoqi)
    EditText etYouxiaoqi;
    @BindView(R.id.ll_youxiaoqi)
    View ll_youxiaoqi;

    @BindView(R.id.ll_qujian)
    View ll_qujian;
    @BindView(R.id.tv_effective_time)
    TextView tvEffectiveTime;

    @BindView(R.id.tv_invalid_time)
    TextView tvInvalidTime;
    private TimePickerView pvTime;

    private ListCommunityCostBean.CostListBean bean = new ListCommunityCostBean.CostListBean();

    /**
     * Empty means a new record. It is filled from the intent or from the loaded record, and
     * initPostData sends it only when it is not empty.
     */
    private String cost_id = "";
    /**
     * Starts at "1" to match rbValidityType1. initPostData reads this field, not the buttons, so
     * it must change whenever the buttons do.
     */
    private String validity_type="1";

    @Override
    public void loadData() {
        // Without a "cost_id" extra nothing is fetched, and the form stays blank for a new record.
        if (getIntent().getSerializableExtra("cost_id") != null) {
            cost_id = getIntent().getStringExtra("cost_id");
            getAppointCost();
        }
    }

    private void getAppointCost() {
        showProgressDialog("", "");
        getAppointCost_Interface item1Interface = new getAppointCost_Interface();
        item1Interface.login_name=login_name;
        item1Interface.cost_id=cost_id;

        // The reply arrives at this handler, which closes the dialog opened above.
        item1Interface.dataHandler = appointCostHandler;
        item1Interface.RunDataAsync();
    }

    private Handler appointCostHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // An arg1 of 0 means the call returned a result; any other value shows a generic
            // system error toast.
            switch (msg.arg1) {
                case 0:
                    // A null reply with arg1 0 only closes the dialog and shows nothing.
                    if (msg.obj != null) {
                        single_base_info<ListCommunityCostBean.CostListBean> datas = new single_base_info<>();

                        datas = (single_base_info<ListCommunityCostBean.CostListBean>) msg.obj;

                        // Putting the literal first means a null status falls through to the
                        // message toast instead of throwing.
                        if ("succ".equals(datas.getStatus())) {
                            LogUtils.e(datas.getData().toString());
                            initSetData(datas.getData());

                        } else {
                            initToast(datas.getMsg());
                        }
                    }
                    break;
                default:
                    initToast("系统错误");
                    break;
            }
        }
    };

    private void initSetData(ListCommunityCostBean.CostListBean bean) {
        // Keeps the id from the loaded record so that a later save is sent as an edit of it.
        cost_id=bean.getCost_id();
        // A null field leaves the widget's current text in place instead of writing "null".
        if (bean.getCost_name() != null) {
            etCostName.setText(bean.getCost_name());
        }
        if (bean.getCost_describe() != null) {
            etCostDescribe.setText(bean.getCost_describe());
        }
        if (bean.getClass_times() != null) {
            etClassTimes.setText(bean.getClass_times());
        }
        if (bean.getCost() != null) {
            etCost.setText(bean.getCost());
        }
        if (bean.getCost_starttime() != null) {
            etCostStarttime.setText(bean.getCost_starttime());
        }
        if (bean.getCost_endtime() != null) {
            etCostEndtime.setText(bean.getCost_endtime());
        }
        if (bean.getValidity_type() != null) {
            // A value other than "0" or "1" changes no widget, but it is still copied into
            // validity_type below and sent back unchanged on save.
            if (bean.getValidity_type().equals("0")) {

                //区间
                rbValidityType1.setChecked(false);
                rbValidityType2.setChecked(true);
                ll_youxiaoqi.setVisibility(View.GONE);
                ll_qujian.setVisibility(View.VISIBLE);

                if (bean.getEffective_time() != null) {
                    tvEffectiveTime.setText(bean.getEffective_time());
                }
                if (bean.getInvalid_time() != null) {
                    tvInvalidTime.setText(bean.getInvalid_time());
                }
            } else if (bean.getValidity_type().equals("1")) {

                //有效期
                rbValidityType1.setChecked(true);
                rbValidityType2.setChecked(false);
                ll_youxiaoqi.setVisibility(View.VISIBLE);
                ll_qujian.setVisibility(View.GONE);

                if (bean.getValidity_time() != null) {
                    etYouxiaoqi.setText(bean.getValidity_time());
                }
            }
            // Copying the type here makes initPostData send the fields of the group now shown.
            validity_type=bean.getValidity_type();
        }
    }

    private void initPostData() {
        showProgressDialog("", "");
        getSaveCost_Interface item1Interface = new getSaveCost_Interface();
        item1Interface.login_name=login_name;

        // For a new record cost_id is left out of the request entirely; that is the only
        // difference from an edit.
        if (!TextUtils.isEmpty(cost_id)) {
            item1Interface.cost_id=cost_id;
        }
        item1Interface.cost_name=etCostName.getText().toString().trim();
        item1Interface.cost_describe=etCostDescribe.getText().toString().trim();
        item1Interface.class_times=etClassTimes.getText().toString().trim();
        item1Interface.cost=etCost.getText().toString().trim();
        item1Interface.cost_starttime=etCostStarttime.getText().toString().trim();
        item1Interface.cost_endtime=etCostEndtime.getText().toString().trim();
        // Only the fields of the chosen validity type are filled; the hidden group's inputs are
        // not sent even if they hold text.
        if (validity_type.equals("0")){
            item1Interface.effective_time=tvEffectiveTime.getText().toString().trim();
            item1Interface.invalid_time=tvInvalidTime.getText().toString().trim();
        }else if (validity_type.equals("1")){
            item1Interface.validity_time=etYouxiaoqi.getText().toString().trim();
        }
        item1Interface.validity_type=validity_type;

        item1Interface.dataHandler = saveCostHandler;
        item1Interface.RunDataAsync();
    }

    private Handler saveCostHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            switch (msg.arg1) {
                case 0:
                    if (msg.obj != null) {
                        single_base_info<String> datas = new single_base_info<>();

                        datas = (single_base_info<String>) msg.obj;

                        if ("succ".equals(datas.getStatus())) {
                            initToast("修改成功");
                            // Returns the launch intent with RESULT_OK, which TeamRatesActivity
                            // checks before posting its own event.
                            setResult(RESULT_OK, getIntent());
                            // This screen posts the refresh event itself only when an existing
                            // record was edited.
                            if (!TextUtils.isEmpty(cost_id)) {
                                EventBus.getDefault().post(new MessageEvent("", "editClassSucc"));
                            }
                            finish();

                        } else {
                            initToast(datas.getMsg());
                        }
                    }
                    break;
                default:
                    initToast("系统错误");
                    break;
            }
        }
    };
    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        title.setText("入团资费");
        tv_right.setText("提交");
        tv_right.setTextColor(getResources().getColor(R.color.color000000));

    }

    @Override
    public int setLayout() {
        return R.layout.activity_cost;
    }


    @OnClick({R.id.back, R.id.tv_right, R.id.et_cost_endtime, R.id.et_cost_starttime, R.id.rb_validity_type1, R.id.rb_validity_type2, R.id.tv_invalid_time, R.id.tv_effective_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Hides the keyboard before closing so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(CostActivity.this);
                finish();
                break;
            case R.id.tv_right:
                initPostData();
                break;
            case R.id.et_cost_endtime:
                initTimePicker(etCostEndtime);
                break;
            case R.id.et_cost_starttime:
                initTimePicker(etCostStarttime);
                break;
            case R.id.rb_validity_type1:
                // Both buttons, both groups and validity_type are set together, so the checked
                // button, the visible group and the type sent on save stay in agreement.
                rbValidityType2.setChecked(false);
                rbValidityType1.setChecked(true);
                ll_youxiaoqi.setVisibility(View.VISIBLE);
                ll_qujian.setVisibility(View.GONE);
                validity_type="1";
                break;
            case R.id.rb_validity_type2:
                rbValidityType1.setChecked(false);
                rbValidityType2.setChecked(true);
                ll_youxiaoqi.setVisibility(View.GONE);
                ll_qujian.setVisibility(View.VISIBLE);
                validity_type="0";
                break;
            case R.id.tv_effective_time:
                initTimePicker(tvEffectiveTime);
                break;
            case R.id.tv_invalid_time:
                initTimePicker(tvInvalidTime);
                break;

        }
    }

    /**
     * Every message this screen shows goes through this single toast helper.
     */
    private void initToast(String msg) {
        Tools.ShowToast(msg);
    }

    /**
     * 类描述：时间选择器，选中的日期写入 tvTime
     */

    private void initTimePicker(final TextView tvTime) {
        // Hides the keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(CostActivity.this);
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so 0 is January and 11 is December; the range runs from
        // the first day of 2000 to the last day of 3000.
        startDate.set(2000, 0, 1);
        endDate.set(3000, 11, 31);

        // A new picker is built on every click and replaces the previous pvTime reference; each
        // listener writes only to the TextView it was built for.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen day with a four-digit year and two-digit month and day, drops
                // the time of day, and puts the result into the clicked field.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = TimeUtils.date2String(date, format);
                tvTime.setText(dateString);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .build();
        pvTime.show(tvTime);
    }

}

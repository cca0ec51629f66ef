/*
 * Shows one salesperson's details and lets the user open the edit screen for them. loadData takes
 * sales_id from the starting Intent, and initGetData sends an async getAppointSalesperson request.
 * Its reply reaches detailHandler, which closes the progress dialog opened in initView and fills
 * the fields. The last loaded bean is what the edit screen receives, and a RESULT_OK from that
 * screen repeats the request.
 */
package com.braleren.zgz.organ.sell.details;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.sell.bean.AppointSalespersonBean;
import com.braleren.zgz.organ.sell.edit.SellEditActivity;
import com.braleren.zgz.organ.sell.sell_interface.getAppointSalesperson_Interface;

/**
 * 销售人员详细信息 (as Detail_CoachActivity): getAppointSalesperson fills the fields; 编辑 opens
 * SellEditActivity, and its sales_id reloads them.
 */
public class SellDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced by the Intent extra in loadData, so it becomes null if the starter sent none.
     */
    private String sales_id = "";
    /**
     * Starts as an empty bean, so tapping 编辑 before the reply arrives still passes a non-null
     * object.
     */
    private AppointSalespersonBean bean = new AppointSalespersonBean();

    @Override
    public int setLayout() {
        return R.layout.activity_sell_detail;
    }

    @Override
    public void initView() {
        showProgressDialog("", "");
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("详细信息");
    }

    @Override
    public void loadData() {
        sales_id = getIntent().getStringExtra("sales_id");
        initGetData();
    }

    private void initGetData() {
        getAppointSalesperson_Interface request = new getAppointSalesperson_Interface();
        request.login_name = login_name;
        request.sales_id = sales_id;
        request.dataHandler = detailHandler;
        request.RunDataAsync();
    }

    private Handler detailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // A non-zero arg1 marks a failed request or parse. arg1 0 with a null obj only closes
            // the dialog and shows nothing.
            if (msg.arg1 != 0) {
                Tools.ShowToast("系统错误");
            } else if (msg.obj != null) {
                single_base_info<AppointSalespersonBean> info = (single_base_info<AppointSalespersonBean>) msg.obj;
                if ("succ".equals(info.getStatus())) {
                    initSetData(info.getData());
                } else {
                    Tools.ShowToast(info.getMsg());
                }
            }
        }
    };

    private void initSetData(AppointSalespersonBean data) {
        bean = data;
        setText(R.id.et_name, data.getSales_name());
        // Example: sex "1" shows 男, "0" shows 女, and anything else, null included, shows "-".
        setText(R.id.tv_xb, "1".equals(data.getSex()) ? "男" : "0".equals(data.getSex()) ? "女" : "-");
        setText(R.id.et_phone, data.getMobile());
        setText(R.id.tv_time, data.getEntry_time());
        setText(R.id.et_basemoney, data.getBase_wage());
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_right) {
            // 315 is the request code onActivityResult checks for; the edit screen gets the
            // current bean to prefill its form.
            startActivityForResult(new Intent(this, SellEditActivity.class).putExtra("bean", bean), 315);
        } else {
            // Only back and tv_right have this listener, so any other click here is the back view.
            // The caller gets its own starting Intent back with RESULT_OK.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, getIntent());
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 315) {
            // Expects the edit screen to return an Intent carrying sales_id; the reload then uses
            // that id.
            sales_id = data.getStringExtra("sales_id");
            initGetData();
        }
    }
}

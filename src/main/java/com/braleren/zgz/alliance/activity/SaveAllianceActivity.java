/*
 * Edits one text field of an alliance and saves it. The launching intent gives the screen title,
 * the starting text in "Info", and in "itemInfo" which of four fields is being edited. The save
 * button builds a SaveAllianceAdapter request that carries the trimmed text in the matching field,
 * and then runs it. auditListHandler closes the dialog, finishes with RESULT_OK on success, and
 * otherwise shows the message as a toast.
 */
package com.braleren.zgz.alliance.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.adapter.SaveAllianceAdapter;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;

/**
 * Desc :保存同盟机构信息
 */
public class SaveAllianceActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    private String itemInfo;

    @Override
    public int setLayout() {
        return R.layout.activity_save_community;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.black));
        //添加输入框监听
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters before trimming, so spaces count: "ab " shows 3.
                int number = s.length();
                tvNumber.setText(number + "");
                itemInfo = etInfo.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        title.setText(getIntent().getStringExtra("title"));
        etInfo.setText(getIntent().getStringExtra("Info"));
    }

    private void initGetList() {
        showProgressDialog("", "");
        SaveAllianceAdapter base = new SaveAllianceAdapter();
        base.login_name = login_name;
        base.itemInfo = getIntent().getStringExtra("itemInfo");
        // itemInfo picks the one field that gets the trimmed text. A value that matches none of
        // the four names leaves them all unset, and a missing extra makes equals throw.
        if (getIntent().getStringExtra("itemInfo").equals("alliance_name")) {
            base.alliance_name = etInfo.getText().toString().trim();
        }
        if (getIntent().getStringExtra("itemInfo").equals("alliance_introduction")) {
            base.alliance_introduction = etInfo.getText().toString().trim();
        }
        if (getIntent().getStringExtra("itemInfo").equals("alliance_address")) {
            base.alliance_address = etInfo.getText().toString().trim();
        }
        if (getIntent().getStringExtra("itemInfo").equals("alliance_phone")) {
            base.alliance_phone = etInfo.getText().toString().trim();
        }
        // The result is posted to auditListHandler, which closes the dialog opened above.
        base.dataHandler = auditListHandler;
        base.RunDataAsync();
    }

    //保存结果的回调
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info zhuGongObjs;
                    zhuGongObjs = new single_base_info<>();
                    // obj is cast straight to single_base_info rather than parsed from text, so
                    // the request has to deliver an already parsed object.
                    zhuGongObjs = (single_base_info) msg.obj;
                    if ("succ".equals(zhuGongObjs.getStatus())) {
                        initToast("修改成功");
                        // The intent handed back is the launching one, so the caller gets no
                        // edited text from it.
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    } else {
                        initToast(zhuGongObjs.getMsg());
                    }
                }
            } else {
                // Any non-zero arg1 shows the same generic error, whatever the cause.
                initToast("系统错误");
            }
        }
    };


    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            // Saving does not close the screen by itself; only a success status in the handler
            // calls finish.
            case R.id.tv_right:
                initGetList();
                break;
        }
    }

    private void initToast(String str) {
        Tools.ShowToast(str);
    }
}

/*
 * Edits one text field of the signed-in user's profile, chosen by the launching intent's
 * "itemInfo" extra: nickname, brief, win_prize or idcard. loadData fills the title and starting
 * text from intent extras, and a text watcher keeps the character counter current as the user
 * types. Tapping the right-hand label sends the trimmed text through getSaveInfo_Interface, and
 * the reply comes back to auditListHandler. On a "succ" status the handler posts a MessageEvent
 * tagged with the field name, updates the shared Const.Myinfo profile, returns RESULT_OK and
 * closes the screen.
 */
package com.braleren.zgz.member.wode.activity;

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
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.member.wode.my_interface.getSaveInfo_Interface;
import com.braleren.zgz.organ.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class mem_xiugai_nicheng_activity extends BaseActivity {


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
    public void initView() {
        // The right-hand label is switched on and turned into the save button, which onViewClicked
        // routes to initGetList.
        back.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.black));
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length, spaces included, while the saved value is
                // trimmed; typing "  ab " shows 5 but sends "ab".
                tvNumber.setText(s.length() + "");
                itemInfo = etInfo.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_save_community;
    }

    @Override
    public void loadData() {
        title.setText(getIntent().getStringExtra("title"));
        // Only an exact empty string takes the hint branch; a missing extra gives null, which
        // fails this test and goes to setText.
        if (!"".equals(getIntent().getStringExtra("Info"))) {
            etInfo.setText(getIntent().getStringExtra("Info"));
        } else {
            // The hint is a resource string followed by the screen title, so it names the field
            // that has no value yet.
            etInfo.setHint(getResources().getString(R.string.no_data_time) + getIntent().getStringExtra("title"));
        }
    }

    /**
     * Receives the reply to the request started in initGetList; arg1 of 0 means the call
     * completed, and obj then carries the parsed single_base_info.
     */
    private Handler auditListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closing the dialog first makes every reply, success or error, dismiss the progress
            // dialog opened before the request.
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info sbi = new single_base_info();
                    sbi = (single_base_info) msg.obj;
                    if ("succ".equals(sbi.getStatus())) {
                        // The four checks compare against one extra, so at most one branch runs;
                        // the value is read from the edit box again at reply time rather than from
                        // what was sent.
                        if (getIntent().getStringExtra("itemInfo").equals("nickname")) {
                            EventBus.getDefault().post(new MessageEvent(etInfo.getText().toString().trim(), "nickname"));
                            Const.Myinfo.setNickname(etInfo.getText().toString().trim());
                        }
                        if (getIntent().getStringExtra("itemInfo").equals("brief")) {
                            EventBus.getDefault().post(new MessageEvent(etInfo.getText().toString().trim(), "brief"));
                            Const.Myinfo.setBrief(etInfo.getText().toString().trim());
                        }
                        if (getIntent().getStringExtra("itemInfo").equals("win_prize")) {
                            EventBus.getDefault().post(new MessageEvent(etInfo.getText().toString().trim(), "win_prize"));
                            Const.Myinfo.setWin_prize(etInfo.getText().toString().trim());
                        }
                        if (getIntent().getStringExtra("itemInfo").equals("idcard")) {
                            EventBus.getDefault().post(new MessageEvent(etInfo.getText().toString().trim(), "idcard"));
                            Const.Myinfo.setIdcard(etInfo.getText().toString().trim());
                        }
                        initToast("修改成功");
                        // Hands the launching intent back unchanged as result data, so the caller
                        // only learns that the save succeeded.
                        mem_xiugai_nicheng_activity.this.setResult(RESULT_OK, getIntent());
                        finish();

                    } else {
                        // A non-success status shows the server's own message and keeps the screen
                        // open so the user can retry.
                        initToast(sbi.getMsg());
                    }
                }
            } else {
                initToast("系统错误");
            }
        }
    };

    /**
     * Shows a progress dialog, fills only the request field that matches "itemInfo", and points
     * the reply at auditListHandler before starting the asynchronous call.
     */
    private void initGetList() {
        showProgressDialog("", "");
        getSaveInfo_Interface gsii = new getSaveInfo_Interface();
        gsii.login_name = Const.login_name;
        // The field name is sent along with the value, so the server knows which profile item to
        // change.
        gsii.itemInfo = getIntent().getStringExtra("itemInfo");
        if (getIntent().getStringExtra("itemInfo").equals("nickname")) {
            gsii.nickname = etInfo.getText().toString().trim();
        }
        if (getIntent().getStringExtra("itemInfo").equals("brief")) {
            gsii.brief = etInfo.getText().toString().trim();
        }
        if (getIntent().getStringExtra("itemInfo").equals("win_prize")) {
            gsii.win_prize = etInfo.getText().toString().trim();
        }
        if (getIntent().getStringExtra("itemInfo").equals("idcard")) {
            gsii.idcard = etInfo.getText().toString().trim();
        }
        gsii.dataHandler = auditListHandler;
        gsii.RunDataAsync();
    }


    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                // The soft keyboard is hidden before finishing so it does not stay up over the
                // previous screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_right:
                initGetList();
                break;
        }
    }

    private void initToast(String title) {
        Tools.ShowToast(title);
    }

}

/*
 * Settings screen with two forms and a link. An institution sees team rates, the safe-leave count
 * and the password form, while an alliance member sees only the password form. initView takes the
 * role from the intent and wires the clicks, and loadData prefills the leave count for an
 * institution. Each save button checks its fields, shows a progress dialog and sends a request
 * whose reply goes to the shared saveHandler.
 */
package com.braleren.zgz.organ.my_organ.base_set;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.base_set.base_setinterface.getLeavetTimes_Interface;
import com.braleren.zgz.organ.my_organ.base_set.base_setinterface.getSaveLeavetTimes_Interface;
import com.braleren.zgz.organ.my_organ.base_set.base_setinterface.getUpdatePassword_Interface;
import com.braleren.zgz.organ.my_organ.base_set.bean.LeavetTimesBean;
import com.braleren.zgz.organ.my_organ.base_set.team.TeamRatesActivity;

/**
 * 基础设置：团队费率、安全请假次数（机构）与修改密码。extra member_role 为 "community" 或 "alliance"；
 * 助盟只有修改密码。
 */
public class BaseSetActivity extends BaseActivity implements View.OnClickListener {
    private EditText etLeaveTimes;
    private EditText etOldPwd;
    private EditText etNewPwd;
    private boolean isCommunity;

    @Override
    public int setLayout() {
        return R.layout.activity_base_set;
    }

    @Override
    public void initView() {
        // Only the exact value "alliance" switches to the reduced screen; a missing or other
        // member_role counts as community, so null gives isCommunity = true.
        isCommunity = !"alliance".equals(getIntent().getStringExtra("member_role"));
        ((TextView) findViewById(R.id.title)).setText("基础设置");
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        etLeaveTimes = findViewById(R.id.et_leave_times);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        // The rows are hidden, not removed; their click listeners are still set below.
        findViewById(R.id.ll_team_rates).setVisibility(isCommunity ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_leave_times).setVisibility(isCommunity ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.back, R.id.ll_team_rates, R.id.tv_save_leave, R.id.tv_save_pwd}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void loadData() {
        // Skipped for alliance members, whose screen has no leave field to fill; this fetch shows
        // no progress dialog.
        if (isCommunity) {
            getLeavetTimes_Interface glti = new getLeavetTimes_Interface();
            glti.login_name = login_name;
            glti.dataHandler = leaveTimesHandler;
            glti.RunDataAsync();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_team_rates:
                startActivity(new Intent(this, TeamRatesActivity.class));
                break;
            case R.id.tv_save_leave:
                // No request is sent when isEempt returns true. The value is trimmed before
                // sending, so "  3 " goes out as "3".
                if (isEempt(etLeaveTimes)) {
                    Tools.ShowToast("请输入安全请假次数");
                    return;
                }
                showProgressDialog("", "");
                getSaveLeavetTimes_Interface gslti = new getSaveLeavetTimes_Interface();
                gslti.login_name = login_name;
                gslti.leave_security_times = etLeaveTimes.getText().toString().trim();
                gslti.dataHandler = saveHandler;
                gslti.RunDataAsync();
                break;
            case R.id.tv_save_pwd:
                // Both password fields go to isEempt together; on true neither value is sent.
                if (isEempt(etOldPwd, etNewPwd)) {
                    Tools.ShowToast("请输入原密码和新密码");
                    return;
                }
                showProgressDialog("", "");
                getUpdatePassword_Interface gupi = new getUpdatePassword_Interface();
                gupi.login_name = login_name;
                gupi.old_pwd = etOldPwd.getText().toString().trim();
                gupi.new_pwd = etNewPwd.getText().toString().trim();
                gupi.dataHandler = saveHandler;
                gupi.RunDataAsync();
                break;
        }
    }

    /**
     * Prefill reply. On success the field shows the server's leave_security_times, and a
     * non-"succ" status shows the server message. A failed request (nonzero arg1 or no obj) is
     * dropped without any message.
     */
    private Handler leaveTimesHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0 && msg.obj != null) {
                single_base_info<LeavetTimesBean> info = (single_base_info<LeavetTimesBean>) msg.obj;
                if ("succ".equals(info.getStatus()) && info.getData() != null) {
                    etLeaveTimes.setText(info.getData().getLeave_security_times());
                } else {
                    Tools.ShowToast(info.getMsg());
                }
            }
        }
    };

    /**
     * Shared by the leave-count and password saves, so the success toast is the same for both; it
     * also closes the dialog that either save opened.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0 && msg.obj != null) {
                single_base_info info = (single_base_info) msg.obj;
                Tools.ShowToast("succ".equals(info.getStatus()) ? "修改成功" : info.getMsg());
            } else {
                Tools.ShowToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
}

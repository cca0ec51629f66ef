/*
 * Collects the card holder's name, ID number, bank name, card number, mobile number and issuing
 * bank, and submits them to add a bank card. Tapping the right-hand title text builds a
 * getSaveBank_Interface request from the trimmed field values and runs it asynchronously. The
 * reply arrives in saveBankHandler, which closes the progress dialog and decides the outcome. On a
 * "succ" status the screen returns RESULT_OK to its caller and finishes; otherwise it shows the
 * server message or a generic error toast.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit.addcard;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.WithdrawcashBean;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getSaveBank_Interface;

/**
 * <pre>
 *     desc  : 添加银行卡
 * </pre>
 */
public class AddCardActivity extends BaseActivity {

    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_bank_issuing)
    EditText etBankIssuing;


    @Override
    public int setLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView() {
        tv_right.setText("提交");
        title.setText("添加银行卡");
        tv_right.setVisibility(View.VISIBLE);
        Resources resource = getResources();
        tv_right.setTextColor(resource.getColor(R.color.black));
        //返回
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide the soft keyboard before finishing so it is not left open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(AddCardActivity.this);
                finish();
            }
        });
        //提交
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a new request built from whatever the fields hold at that moment.
                initGetData();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 请求接口
     */
    private void initGetData() {
        // The dialog is closed at the start of saveBankHandler, whatever the reply says.
        showProgressDialog("", "");
        getSaveBank_Interface gsbi = new getSaveBank_Interface();
        gsbi.login_name = login_name;
        // Values are trimmed, so a field holding only spaces is sent as an empty string.
        gsbi.real_name = etRealName.getText().toString().trim();
        gsbi.idcard = etIdcard.getText().toString().trim();
        gsbi.bank_name = etBankName.getText().toString().trim();
        gsbi.bank_card = etBankCard.getText().toString().trim();
        gsbi.mobile = etMobile.getText().toString().trim();
        gsbi.bank_issuing = etBankIssuing.getText().toString().trim();
        // The async request reports back through this handler.
        gsbi.dataHandler = saveBankHandler;
        gsbi.RunDataAsync();
    }

    /**
     * 数据成功回调
     */
    private Handler saveBankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeProgressDialog();
            // arg1 of 0 means a reply came back; any other value shows "系统错误". If arg1 is 0 but
            // obj is null, only the dialog is closed and nothing else is shown.
            if (msg.arg1 == 0) {
                if (msg.obj != null) {
                    single_base_info<WithdrawcashBean> getInfoBean = new single_base_info<WithdrawcashBean>();
                    // The instance created on the line above is replaced at once by the reply
                    // object.
                    getInfoBean = (single_base_info<WithdrawcashBean>) msg.obj;
                    if ("succ".equals(getInfoBean.getStatus())) {
                        LogUtils.e(getInfoBean.getData().toString());
                        Tools.ShowToast("添加银行卡成功");
                        // Returns the launching intent with RESULT_OK so the caller can tell a
                        // card was added.
                        setResult(RESULT_OK,getIntent());
                        finish();
                    } else {
                        initToast(getInfoBean.getMsg());
                    }

                }
            } else {
                initToast("系统错误");
            }
        }
    };

    private void initToast(String message) {
        Tools.ShowToast(message);
    }

}

/*
 * Runs the withdrawal screen: on load it asks the server for the member's card and withdrawable
 * amount, shows them, and lets the user enter an amount and submit it. Both requests run through
 * RunDataAsync and report back on two Handlers, which close the progress dialog and update the
 * screen. The fields bank_card and advance are shared state: the first response fills them, the
 * card picker can replace bank_card, and the submit path reads both. Until the first response
 * arrives advance is 0, so the fill-all and submit actions are both refused.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.deposit;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.single_base_info;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.BankinfoBean;
import com.braleren.zgz.organ.my_organ.orgam_income.bean.WithdrawcashBean;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.deposit_list.DepositListActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.select_card.SelectCardActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getSaveCash_Interface;
import com.braleren.zgz.organ.my_organ.orgam_income.income_interface.getWithdrawcash_Interface;

public class DepositActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.ll_depositlist)
    LinearLayout llDepositlist;

    /**
     * Card chosen in SelectCardActivity; only onActivityResult sets it.
     */
    private BankinfoBean.BankListBean data;
    /**
     * Card identifier sent with a withdrawal; empty until the first response or a card pick
     * supplies one.
     */
    private String bank_card = "";
    /**
     * Withdrawable amount parsed from the server; 0 means nothing may be withdrawn and blocks
     * submission.
     */
    private double advance = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_deposit;
    }
    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(DepositActivity.this);
                finish();
            }
        });
        title.setText("申请提现");
    }

    @Override
    public void loadData() {
        initGetData();
    }

    /**
     * The dialog opened here is closed by saveCommunityHandler whichever way the response turns
     * out.
     */
    private void initGetData() {
        showProgressDialog("", "");
        getWithdrawcash_Interface withdrawcashInterface = new getWithdrawcash_Interface();
        withdrawcashInterface.login_name = login_name;
        withdrawcashInterface.dataHandler = saveCommunityHandler;
        withdrawcashInterface.RunDataAsync();
    }
    /**
     * Sends the trimmed text the user typed rather than the parsed double, so an input of 50.50
     * goes out as the string 50.50.
     */
    private void initDeposit(String money) {
        showProgressDialog("", "");
        getSaveCash_Interface saveCashInterface = new getSaveCash_Interface();
        saveCashInterface.login_name = login_name;
        saveCashInterface.bank_card = bank_card;
        saveCashInterface.money = money;
        saveCashInterface.dataHandler = saveCashHandler;
        saveCashInterface.RunDataAsync();
    }
    /**
     * Handles the card-and-balance response: only when arg1 is 0, obj is set and the status is
     * succ does it fill the screen; any other outcome just closes the dialog with no message.
     */
    private Handler saveCommunityHandler = new Handler() {
        public void handleMessage(Message msg) {
            DepositActivity.this.closeProgressDialog();
            if (msg.arg1 == 0) {
                if(msg.obj != null) {
                    single_base_info<WithdrawcashBean> result = new single_base_info<WithdrawcashBean>();
                    result = (single_base_info<WithdrawcashBean>) msg.obj;
                    if ("succ".equals(result.getStatus())) {
                        LogUtils.e("申请提现的银行卡接口 " + result.getData().toString());
                        initSetData(result.getData());
                    }
                }
            }
        }
    };

    /**
     * On success it returns RESULT_OK with the launching Intent so the caller can react, then
     * closes; a non-succ status shows the server's message, and a non-zero arg1 shows the generic
     * error string.
     */
    private Handler saveCashHandler = new Handler() {
        public void handleMessage(Message msg) {
            closeProgressDialog();
            if (msg.arg1 == 0) {
                if(msg.obj != null){
                    single_base_info<String> result = new single_base_info<String>();
                    result = (single_base_info<String>)msg.obj;
                    LogUtils.e( result.toString());
                    if("succ".equals(result.getStatus())){
                        setResult(RESULT_OK,getIntent());
                        initToast("申请已提交，预计2~3个工作日到款");
                        finish();
                    }else{
                        initToast(result.getMsg());
                    }
                }
            }else{
                initToast(getResources().getString(R.string.pop_err_wrong));
            }
        }
    };
    /**
     * Each value is applied only when present, so a partial response leaves the earlier card
     * label, bank_card or advance in place. For example member_advance "120.5" sets advance to
     * 120.5 and shows the text unchanged.
     */
    private void initSetData(WithdrawcashBean bankinfo) {
        if (bankinfo != null) {
            if (bankinfo.getBank_name() != null && bankinfo.getCard_number() != null){
                tvCard.setText(bankinfo.getBank_name() + "(" + bankinfo.getCard_number() + ")");
            }
            if (bankinfo.getBank_card() != null){
                bank_card = bankinfo.getBank_card();
            }
            if (bankinfo.getMember_advance() != null){
                advance = Double.parseDouble(bankinfo.getMember_advance());
                tv_money.setText(bankinfo.getMember_advance());
            }

        }

    }

    @OnClick({R.id.ll_card, R.id.tv_allmoney, R.id.ll_deposit, R.id.ll_depositlist})
    public void onViewClicked(View view) {
        double money = 0;
        switch (view.getId()) {
            case R.id.ll_card:
                Intent intent = new Intent(DepositActivity.this, SelectCardActivity.class);
                intent.putExtra("bank_card", bank_card);
                // Request code 319 ties the picker's answer to onActivityResult, which checks for
                // the same code.
                DepositActivity.this.startActivityForResult(intent, 319);
                break;
            case R.id.tv_allmoney:
                if (advance == 0) {
                    Tools.ShowToast( "暂无可提现金额");
                    return;
                }
                // Writes the double back as text, so a balance of 50 appears in the field as 50.0.
                etMoney.setText(advance + "");
                break;
            case R.id.ll_deposit:
                if (advance == 0 || advance == 0) {
                    Tools.ShowToast( "暂无可提现金额");
                    return;
                }
                // An empty, zero or unreadable amount is refused. With a balance of 50, input 60 is
                // refused and input 50 goes through.
                if (!isEempt(etMoney)) {
                    try {
                        money = Double.parseDouble(etMoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Tools.ShowToast( "请输入正确的提现金额");
                        return;
                    }
                }
                // Written as a negation so that NaN, which Double.parseDouble accepts, is refused
                // along with zero and negatives.
                if (!(money > 0)) {
                    Tools.ShowToast( "请输入正确的提现金额");
                    return;
                }
                // An input of Infinity passes the check above but is refused here, since every
                // finite balance is less than it.
                if (advance < money) {
                    Tools.ShowToast( "提现金额超出最大值");
                    return;
                }
                initDeposit(etMoney.getText().toString().trim());
                break;
            case R.id.ll_depositlist:
                start(DepositListActivity.class);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to request 319 carrying a data extra replaces the card; a
        // cancelled pick keeps the current label and bank_card.
        if (resultCode == RESULT_OK && requestCode == 319 && data.getSerializableExtra("data") != null) {
            this.data = (BankinfoBean.BankListBean) data.getSerializableExtra("data");
            this.bank_card = this.data.getBank_card();
            this.tvCard.setText(this.data.getBank_name() + "(" + this.data.getCard_number() + ")");
        }
    }

    /**
     * Thin wrapper so both handlers show their messages the same way.
     */
    private void initToast(String s) {
        Tools.ShowToast(s);
    }
}

/*
 * Screen titled 退款申请 whose only interaction is choosing a card. Tapping pay_card opens
 * mem_banklist_activity for a result, and the returned bank is written into pay_card as its name
 * followed by the card number in brackets.
 */
package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.member.wode.bean.single_bank_list_info;

/**
 *
 * @describe :退款申请
 */

public class mem_tuikuanshenqing_activity extends AbstractCwdtActivity {

private TextView pay_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_tuikuanshenqing_activity);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)                     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)  //修改 flyme OS 状态栏字体颜色
                .init();
        this.SetAppTitle("退款申请");
        initView();
    }

    private void initView() {
        pay_card=(TextView) getView(R.id.pay_card);
        pay_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mem_tuikuanshenqing_activity.this,mem_banklist_activity.class);
                // Request code 1 is the value onActivityResult checks before reading the result.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 1 is read; the "bank" extra is cast to single_bank_list_info,
        // e.g. name "Name" and number "1234" show "Name(1234)".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            single_bank_list_info bank = (single_bank_list_info) data.getSerializableExtra("bank");
            pay_card.setText(bank.getBank_name() + "(" + bank.getCard_number() + ")");
        }
    }

    private void setData() {

    }
}

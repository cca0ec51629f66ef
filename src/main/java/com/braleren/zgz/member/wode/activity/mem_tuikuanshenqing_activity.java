package com.braleren.zgz.member.wode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;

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
        // The status bar is set up twice. The second call, with a white bar and dark font, is the
        // one applied last.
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
        // Tapping the card entry opens the bank list screen.
        pay_card=(TextView) getView(R.id.pay_card);
        pay_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mem_tuikuanshenqing_activity.this,mem_banklist_activity.class);
                startActivity(intent);
            }
        });
    }

    private void setData() {

    }
}

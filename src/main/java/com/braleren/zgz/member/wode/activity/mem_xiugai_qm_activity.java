/*
 * Shows the signature screen: it sets its layout, a white status bar with dark text and the title
 * "签名", then calls initView, which has an empty body.
 */
package com.braleren.zgz.member.wode.activity;

import android.os.Bundle;

import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;

public class mem_xiugai_qm_activity extends AbstractCwdtActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_xiugai_qianming_activity);
        this.PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("签名");
        initView();
    }

    private void initView() {


    }

    private void setData() {

    }
}

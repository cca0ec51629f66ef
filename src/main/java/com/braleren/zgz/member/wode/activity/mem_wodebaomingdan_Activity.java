/*
 * Builds a tabbed screen: the layout's ViewPager gets the order adapter, and the TabLayout is tied
 * to it so tabs and pages switch together, with tab titles taken from the adapter.
 */
package com.braleren.zgz.member.wode.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.renvora.plat.view.AbstractCwdtActivity;
import com.braleren.zgz.R;
import com.braleren.zgz.member.wode.adapter.wodekechengbiaoAdapter;

/**
 * 我的报名单: the user's orders in four tabs (all / unpaid / paid / cancelled).
 */
public class mem_wodebaomingdan_Activity extends AbstractCwdtActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_wodebaomingdan_activity);
        PrepareComponents();
        SetAppTitle("我的报名单");
        ViewPager viewPager = (ViewPager) findViewById(R.id.order_viewpager);
        viewPager.setAdapter(new wodekechengbiaoAdapter(getSupportFragmentManager(), this));
        // Keeps up to four pages on each side alive, so with four tabs none is destroyed when
        // switching.
        viewPager.setOffscreenPageLimit(4);
        ((TabLayout) findViewById(R.id.order_tab)).setupWithViewPager(viewPager);
    }
}

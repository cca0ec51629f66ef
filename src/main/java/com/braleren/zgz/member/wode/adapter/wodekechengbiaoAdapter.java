/*
 * Supplies a view pager with four fixed pages, creating a new fragment for each position and
 * taking tab labels from a parallel title array. The labels mean all, awaiting payment, paid and
 * cancelled. PAGE_COUNT, the switch cases and tabTitles must stay in step, since each is indexed
 * by the same position.
 */
package com.braleren.zgz.member.wode.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braleren.zgz.member.wode.fragment.mem_daizhifu_fragment;
import com.braleren.zgz.member.wode.fragment.mem_quanbu_fragment;
import com.braleren.zgz.member.wode.fragment.mem_quqxiao_fragment;
import com.braleren.zgz.member.wode.fragment.mem_yizhifu_fragment;

public class wodekechengbiaoAdapter extends FragmentPagerAdapter {
    private Context context;
    final int PAGE_COUNT = 4;
    private String tabTitles[] = new String[]{"全部", "待支付", "已支付", "取消"};

    public wodekechengbiaoAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    //设置每个界面
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 matches no case and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:    //全部
                fragment = new mem_quanbu_fragment();
                break;
            case 1:    //待支付
                fragment = new mem_daizhifu_fragment();
                break;
            case 2:    //已支付
                fragment = new mem_yizhifu_fragment();
                break;
            case 3:    //取消
                fragment = new mem_quqxiao_fragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed directly, so a position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];

    }
}

/*
 * Shows the user's two collection lists as swipeable pages under two text tabs: page 0 holds
 * mem_rwzpFragment with rwzp_tv as its tab, and page 1 holds mem_rwFragment with rm_tv. Tapping a
 * tab goes through setSelect and swiping goes through onPageSelected. Both paths end in setTab,
 * which greys both tabs and colours the selected one green. initView looks views up by id, so
 * onCreate calls it after setContentView.
 */
package com.braleren.zgz.member.wode.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;

import java.util.ArrayList;

/**
 * @describe :个人收藏
 */

public class mem_shoucang_activity extends AbstractCwdtActivity implements View.OnClickListener {


    private ViewPager mViewPager;
    private TextView rwzp_tv, rm_tv;
    private FragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;
    private LinearLayout no_data_region;
    private TextView no_data_describe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_shoucang_activity);
        PrepareComponents();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)                     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)  //修改 flyme OS 状态栏字体颜色
                .init();
        this.SetAppTitle("我的收藏");
        initView();
    }


    private void initView() {
        mFragments = new ArrayList<Fragment>();
        // The add order fixes the page index that setTab and onClick use: 0 is mem_rwzpFragment
        // and 1 is mem_rwFragment.
        mFragments.add(mem_rwzpFragment.newInstance());
        mFragments.add(mem_rwFragment.newInstance());
        rm_tv = (TextView) findViewById(R.id.rm_tv);
        rwzp_tv = (TextView) findViewById(R.id.rwzp_tv);
        rm_tv.setOnClickListener(this);
        rwzp_tv.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.viewpager_im);
        no_data_region = (LinearLayout) findViewById(R.id.no_data_region);
        no_data_describe = (TextView) findViewById(R.id.no_data_describe);
        // Hands the ViewPager the two prebuilt fragments by index; getCount follows mFragments,
        // while setTab colours only indexes 0 and 1.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 with only two pages keeps both fragments alive once created, so switching
        // tabs does not rebuild either list.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                int currentItem = mViewPager.getCurrentItem();
                setTab(currentItem);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        setSelect(0);

    }

    private void setSelect(int i) {
        // setTab is called directly because moving to the page already shown may not fire
        // onPageSelected, as with the initial setSelect(0).
        setTab(i);
        // Passing false jumps to the page without the scroll animation.
        mViewPager.setCurrentItem(i, false);
    }


    /**
     * 设置tab状态
     */
    private void setTab(int i) {
        // Resetting first leaves at most one tab green; an index other than 0 or 1 leaves both
        // tabs grey.
        resetImgs();
        switch (i) {
            case 0:
                rwzp_tv.setTextColor(Color.parseColor("#17AD66"));
                break;
            case 1:
                rm_tv.setTextColor(Color.parseColor("#17AD66"));
                break;
            default:
                break;
        }

    }

    /**
     * 将所有的文字颜色设置为默认
     */
    private void resetImgs() {
        rwzp_tv.setTextColor(Color.parseColor("#5A5A5A"));
        rm_tv.setTextColor(Color.parseColor("#5A5A5A"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rm_tv:
                setSelect(1);
                break;
            case R.id.rwzp_tv:
                setSelect(0);
                break;
        }
    }

}

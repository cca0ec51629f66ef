/*
 * Shows the organisation's schedule as a two-page swipe view, with page 0 holding UnTaughtFragment
 * and page 1 TaughtFragment, each paired with a header tab. Tab taps go through setSelect, which
 * highlights the tab and then moves the pager. Swipes go through onPageSelected, which only
 * updates the highlight. setTab calls resetImgs first, so at most one tab is green at a time, and
 * loadData opens on page 0.
 */
package com.braleren.zgz.organ.schedule;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.zgz.R;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.schedule.fragment.TaughtFragment;
import com.braleren.zgz.organ.schedule.fragment.UnTaughtFragment;

import java.util.ArrayList;

/**
 * 机构课表
 */

public class ScheduleActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_dsk)
    TextView tvDsk;
    @BindView(R.id.view_d_hx)
    View viewDHx;
    @BindView(R.id.re_dsk)
    RelativeLayout reDsk;
    @BindView(R.id.tv_ysk)
    TextView tvYsk;
    @BindView(R.id.view_y_hx)
    View viewYHx;
    @BindView(R.id.re_ysk)
    RelativeLayout reYsk;
    @BindView(R.id.viewpager_im)
    ViewPager mViewPager;
    /**
     * The order of this list fixes the page index used everywhere else: index 0 is
     * UnTaughtFragment, matched with tvDsk in setTab, and index 1 is TaughtFragment, matched with
     * tvYsk.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("机构课表");
        mFragments = new ArrayList<>();
        mFragments.add(new UnTaughtFragment());
        mFragments.add(new TaughtFragment());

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
        // With only two pages, a limit of 2 keeps both pages' views from being torn down when they
        // are off screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The swipe has already moved the pager, so only the tab highlight needs to follow
                // the current item.
                int currentItem = mViewPager.getCurrentItem();
                setTab(currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void loadData() {
        setSelect(0);
    }

    /**
     * 修改fragment
     *
     * @param i fragment位置
     */
    private void setSelect(int i) {

        // The highlight is set directly because setCurrentItem on the page already shown does not
        // fire onPageSelected. For example, at startup the pager is already on item 0 and loadData
        // calls setSelect(0).
        setTab(i);
        mViewPager.setCurrentItem(i, false);
    }

    /**
     * 设置当前页
     *
     * @param i 图标位置
     */
    private void setTab(int i) {
        // Clearing both tabs first means only the matched case turns one tab green. Any index
        // other than 0 or 1 leaves both tabs black with no underline.
        resetImgs();
        switch (i) {
            case 0:
                tvDsk.setTextColor(Color.parseColor("#17AD65"));
                viewDHx.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvYsk.setTextColor(Color.parseColor("#17AD65"));
                viewYHx.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void resetImgs() {
        tvDsk.setTextColor(Color.parseColor("#000000"));
        tvYsk.setTextColor(Color.parseColor("#000000"));
        viewDHx.setVisibility(View.GONE);
        viewYHx.setVisibility(View.GONE);
    }


    @OnClick({R.id.back, R.id.re_dsk, R.id.re_ysk})
    public void onViewClicked(View view) {
        // Only back, re_dsk and re_ysk are bound to this handler, so page switches come from taps
        // on the tab containers, not on the text views inside them.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.re_dsk:
                setSelect(0);
                break;
            case R.id.re_ysk:
                setSelect(1);
                break;
        }
    }
}

/*
 * Hosts three fragment pages in a ViewPager with three text tabs above it. Tab taps and page
 * swipes both end in setTab, which resets all three tab colours and then highlights the tab at the
 * current index. The right-hand icon opens CostActivity with request code 306. When that screen
 * returns RESULT_OK, a MessageEvent tagged "editClassSucc" is posted on the default EventBus.
 * loadData does nothing, and initView must build the fragment list before the adapter reads it.
 */
package com.braleren.zgz.organ.my_organ.base_set.team;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.zgz.R;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.organ.base.BaseActivity;
import com.braleren.zgz.organ.my_organ.base_set.team.detail.CostActivity;
import com.braleren.zgz.organ.my_organ.base_set.team.fragment.ExpireFragment;
import com.braleren.zgz.organ.my_organ.base_set.team.fragment.NotStartedFragment;
import com.braleren.zgz.organ.my_organ.base_set.team.fragment.UserFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：入团资费，分三个标签页显示
 */
public class TeamRatesActivity extends BaseActivity {
    @BindView(R.id.back)
    RadioButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_nostar)
    TextView tvNostar;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.viewpager_im)
    ViewPager mViewPager;

    /**
     * The order of pages in this list sets the index mapping used by setTab and onViewClicked: 0
     * is the user tab, 1 is not started and 2 is expired.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("入团资费");
        right.setVisibility(View.VISIBLE);

        // The list is filled before setAdapter because the adapter's getCount and getItem read it
        // directly.
        mFragments = new ArrayList<>();
        // Each fragment receives its own page index as a string argument.
        mFragments.add(UserFragment.newInstance("0"));
        mFragments.add(NotStartedFragment.newInstance("1"));
        mFragments.add(ExpireFragment.newInstance("2"));

        //fragment适配器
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
        //设置预加载页面数
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the tab of the page the pager now shows, so swiping keeps the tab
                // colours in step with the pages.
                int currentIndex = mViewPager.getCurrentItem();
                setTab(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //初始化显示
        setSelect(0);
    }

    private void setTab(int i) {
        // An index outside 0..2 matches no case, so all three tabs keep the default colour that
        // resetImgs applied.
        int color = getResources().getColor(R.color.dominant);
        // Resetting first leaves only one tab highlighted; without it the previous tab would keep
        // the dominant colour.
        resetImgs();
        switch (i) {
            case 0:
                tvUser.setTextColor(color);
                break;
            case 1:
                tvNostar.setTextColor(color);
                break;
            case 2:
                tvExpire.setTextColor(color);
                break;
        }

    }

    /**
     * 类描述：恢复变色
     */

    private void resetImgs() {
        int defaultColor = getResources().getColor(R.color.font_1);
        tvExpire.setTextColor(defaultColor);
        tvNostar.setTextColor(defaultColor);
        tvUser.setTextColor(defaultColor);
    }

    /**
     * 设置点击的效果
     */
    private void setSelect(int i) {
        setTab(i);
        // Jumps without animation. When the page actually changes, the listener also calls setTab
        // with the same index, which paints the same result.
        mViewPager.setCurrentItem(i, false);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_team_rates;
    }



    @OnClick({R.id.back, R.id.right, R.id.tv_user, R.id.tv_nostar, R.id.tv_expire})
    public void onViewClicked(View view) {
        Intent destIntent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                destIntent = new Intent(this, CostActivity.class);
                // Request code 306 ties this launch to the check in onActivityResult.
                startActivityForResult(destIntent, 306);
                break;
            case R.id.tv_user:
                setSelect(0);
                break;
            case R.id.tv_nostar:
                setSelect(1);
                break;
            case R.id.tv_expire:
                setSelect(2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both RESULT_OK and request code 306 are required, so a cancelled or unrelated result
        // posts nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 306) {
                // Any subscriber for MessageEvent on the default bus receives this event, with an
                // empty first argument and the tag as the second.
                EventBus.getDefault().post(new MessageEvent("", "editClassSucc"));
            }
        }
    }
}

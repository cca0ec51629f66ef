/*
 * Hosts two task lists in a ViewPager, the completed list at page 0 and the incomplete list at
 * page 1, with two text tabs above it. Tab taps and page swipes both end in setTab, which
 * recolours the tabs, so the highlight follows whichever page is showing. The activity also
 * listens on the EventBus and closes itself when a task event arrives, so registering in onCreate
 * is paired with unregistering in onDestroy.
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
import com.braleren.zgz.base.bean.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部任务列表，包括已完成和未完成；
 */

public class mem_bounty_task_list_activity extends AbstractCwdtActivity implements View.OnClickListener {


    private TextView rwzp_tv,rm_tv;
    private TextView no_data_describe;

    private LinearLayout no_data_region;
    private ViewPager mViewPager;//viewpager
    /**
     * Order is the page order: index 0 is the completed fragment and index 1 the incomplete one,
     * matching the tab indexes used in setTab and onClick.
     */
    private ArrayList<Fragment> mFragments;////fragment列表
    private android.support.v4.app.FragmentPagerAdapter mAdapter;//适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bounty_task_vertical);
        PrepareComponents();
        //开启订阅
        EventBus.getDefault().register(this);
        //动态设置状态栏字体颜色
        //设置状态栏图标和字体的颜色。
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)//修改flyme OS状态栏字体颜色
                .init();
        //设置标题
        SetAppTitle("任务清单");

        initView();

    }
    private void initView() {
        mFragments = new ArrayList<>();
        mFragments.add(mem_completeFragment.newInstance());
        mFragments.add(mem_incompleteFragment.newInstance());

        rm_tv = (TextView)findViewById(R.id.rm_tv);
        rwzp_tv = (TextView)findViewById(R.id.rwzp_tv);

        rm_tv.setOnClickListener(this);
        rwzp_tv.setOnClickListener(this);




        mViewPager = (ViewPager)findViewById(R.id.viewpager_im);////中间内容区域
        no_data_region = (LinearLayout)findViewById(R.id.no_data_region);
        no_data_describe = (TextView)findViewById(R.id.no_data_describe);

        //设置适配器
        mAdapter = new android.support.v4.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The adapter hands out the same prebuilt fragment instances, so the page count is
                // fixed at the list size, two.
                return mFragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

        };

        mViewPager.setAdapter(mAdapter);
        // With only two pages a limit of 2 keeps both fragments alive, so swiping back does not
        // rebuild a list or repeat its first request.
        mViewPager.setOffscreenPageLimit(2);//多预加载几个页面
        //设置滑动监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the pager's current item rather than the callback argument; both give the
                // newly selected page here.
                int currentItem = mViewPager.getCurrentItem();

                setTab(currentItem);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Starts on the completed list and highlights its tab without a scroll animation.
        setSelect(0);

    }

    //收到任务列表的通知后关闭当前界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Either task action closes this screen; the completed fragment posts "aleadyfinish" just
        // before it opens a task's detail screen, so tapping a task replaces this screen rather
        // than stacking on top of it.
        if("notfinish".equals(event.getAction())){
            finish();

        }
        if("aleadyfinish".equals(event.getAction())){
            finish();
        }

    }



    /**
     * 设置显示tab
     * @param position
     */
    private void setSelect(int position) {
        //设置页面选择空间内容
        setTab(position);
        //更新界面ui
        mViewPager.setCurrentItem(position,false);
    }

    /*根据选择更新tab*/
    private void setTab(int item){
        // Both tabs go grey first so that only the tab for item ends up green; an index other than
        // 0 or 1 leaves both grey.
        resetImgs();
        switch (item){
            case 0:
                rwzp_tv.setTextColor(Color.parseColor("#17AD66"));
                break;
            case 1:
                rm_tv.setTextColor(Color.parseColor("#17AD66"));
                break;
        }
    }

    private void resetImgs() {
        rwzp_tv.setTextColor(Color.parseColor("#5A5A5A"));
        rm_tv.setTextColor(Color.parseColor("#5A5A5A"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rm_tv:
                setSelect(1);
                break;
            case R.id.rwzp_tv:
                setSelect(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from delivering events while the activity is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

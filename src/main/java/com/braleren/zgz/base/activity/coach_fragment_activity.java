/*
 * Hosts a three-page ViewPager (jigou_fragment, PKCatFragment, wode_fragment) with a bottom bar of
 * three tabs whose text color and icon mark the selected page. A tap on a tab goes through
 * setSelect, which restyles the bar with setTab and then jumps the pager without animation. A
 * swipe reaches setTab through the page-change listener instead. Selecting the third page pauses
 * GSYVideoManager playback. Back sends the user to the home screen instead of finishing the
 * activity, which opens on the middle page.
 */
package com.braleren.zgz.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.braleren.zgz.R;
import com.braleren.zgz.member.fragment.PKCatFragment;
import com.braleren.zgz.member.fragment.jigou_fragment;
import com.braleren.zgz.member.fragment.wode_fragment;

import java.util.ArrayList;
import java.util.List;

public class coach_fragment_activity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout quanbugongneng;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private LinearLayout zhuye_l,tongzhi_l,gerenzhongxin_l;
    private TextView zhuye,tongzhi,gerenzhongxin;
    private ImageView zhuye_img,tongzhi_img,gerenzhongxin_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets a white status bar with dark text; the ImmersionBar instance is released in
        // onDestroy.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        setContentView(R.layout.whole_fragment_main_activity);
        initView();
        initEvent();
        // Opens on index 1, the middle tab, not the first.
        setSelect(1);

    }
    /**
     * 初始化所有事件
     */
    private void initEvent()
    {
        zhuye_l.setOnClickListener(this);
        tongzhi_l.setOnClickListener(this);
        gerenzhongxin_l.setOnClickListener(this);
        if (quanbugongneng != null) {
            quanbugongneng.setOnClickListener(this);
        }
    }
    /**
     * 初始化控件
     */
    private void initView()
    {
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        zhuye_l=(LinearLayout)findViewById(R.id.zhuye_l);
        tongzhi_l=(LinearLayout)findViewById(R.id.tongzhi_l);
        gerenzhongxin_l=(LinearLayout)findViewById(R.id.gerenzhongxin_l);
        zhuye=(TextView)findViewById(R.id.zhuye);
        tongzhi=(TextView)findViewById(R.id.tongzhi);
        gerenzhongxin=(TextView)findViewById(R.id.gerenzhongxin);
        zhuye_img=(ImageView)findViewById(R.id.zhuye_img);
        tongzhi_img=(ImageView)findViewById(R.id.tongzhi_img);
        gerenzhongxin_img=(ImageView)findViewById(R.id.gerenzhongxin_img);
        //		初始化三个Fragment
        mFragments = new ArrayList<>();
        Fragment mTab01 = new jigou_fragment();//机构
        Fragment mTab02 = PKCatFragment.newInstance(null);//PK台
        final Fragment mTab03 = new wode_fragment();//我的
        mFragments.add(mTab01);
        mFragments.add(mTab02);
        mFragments.add(mTab03);

        //初始化FragmentPagerAdapter的适配器
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public int getCount()
            {
                return mFragments.size();
            }
            @Override
            public Fragment getItem(int position)
            {
                return mFragments.get(position);
            }
        };
        //参数适配
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 exceeds the three pages, so every page stays attached once created and none
        // is torn down when swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item and does not use the position argument.
                int currentItem=mViewPager.getCurrentItem();
                setTab(currentItem);
                // Given the add order above, indexOf gives 2, so reaching the third page pauses
                // the shared video playback.
                if (currentItem==mFragments.indexOf(mTab03)){
                    GSYVideoManager.onPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v)
    {
        // The three tab ids map to indices 0, 1 and 2, matching the list order in initView.
        switch (v.getId()){
            case R.id.zhuye_l:
                setSelect(0);
                break;
            case R.id.tongzhi_l:
                setSelect(1);
                break;
            case R.id.gerenzhongxin_l:
                setSelect(2);
                break;
        }
    }

    /**
     * 设置选择内容颜色
     */
    private  void setSelect(int i)
    {
        // Restyles the bar here as well, so it stays correct even when setCurrentItem fires no
        // page-change callback, as when the requested page is already shown.
        setTab(i);
        //设置切换界面，第二个参数为false,代表无动画
        mViewPager.setCurrentItem(i,false);

    }

    /**
     * 修改tab状态
     */
    private  void setTab(int i)
    {
        // Every tab is first reset to grey #666666 text and its plain icon, and then only the
        // chosen one gets #17AD65 and its selected icon; an index outside 0–2 leaves all tabs
        // grey.
        resetImgs();
        switch (i)
        {
            case 0:
                zhuye.setTextColor(Color.parseColor("#17AD65"));
                zhuye_img.setImageResource(R.drawable.jigou_xuanzhong);
                break;
            case 1:
                tongzhi.setTextColor(Color.parseColor("#17AD65"));
                tongzhi_img.setImageResource(R.drawable.pk_xuanzhong);
                break;
            case 2:
                gerenzhongxin.setTextColor(Color.parseColor("#17AD65"));
                gerenzhongxin_img.setImageResource(R.drawable.wode_xuanzhong);
                break;

        }
    }

    private  void resetImgs()
    {
        zhuye.setTextColor(Color.parseColor("#666666"));
        tongzhi.setTextColor(Color.parseColor("#666666"));
        gerenzhongxin.setTextColor(Color.parseColor("#666666"));
        zhuye_img.setImageResource(R.drawable.jigou);
        tongzhi_img.setImageResource(R.drawable.pk);
        gerenzhongxin_img.setImageResource(R.drawable.wode);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down of Back; returning true skips the default finish, and the home
        // intent moves the app to the background.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            Intent home = new Intent();
            home.setAction(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

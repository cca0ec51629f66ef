/*
 * Shows the course-plan choice as two tabs, template and custom, and returns the choice to
 * CoachClassAddEditActivity. The commit button finds the fragment for the current tab and asks it
 * for its page data. That data goes out as a local broadcast, "action.courseplan_template" for tab
 * 0 or "action.courseplan_defined" for tab 1, and the screen then closes. When launched with
 * from_type "add", or when Const.CLASS_DEFINE_DATA already holds a custom plan, the screen is held
 * on the custom tab.
 */
package com.braleren.zgz.coach.activity.coachclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvora.plat.util.Tools;
import com.renvora.plat.view.AbstractCwdtActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.coach.activity.coachclass.fragment.CoursePlanDefinedFragment;
import com.braleren.zgz.coach.activity.coachclass.fragment.CoursePlanTemplateFragment;
import com.braleren.zgz.coach.adapter.coachclass.CoachClassCoursePlanAdapter;
import com.braleren.zgz.organ.view.NoScrollViewPager;

public class CoachClassCoursePlanActivity extends AbstractCwdtActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private TextView txtCommit_btn;
    /**
     * Index of the shown tab as text, "0" or "1"; onClick uses it to choose the fragment and the
     * broadcast action.
     */
    private String currentItem = "0";
    private String fromType;
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_class_course_plan);
        PrepareComponents();
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        SetAppTitle("排课计划");
        mBundle = this.getIntent().getExtras();
        fromType = mBundle.getString("from_type");
        initView();
        initEvent();
    }

    private void initView(){
        txtCommit_btn = findViewById(R.id.commit_btn);
        mTabLayout = findViewById(R.id.toolbar_tab);
        mViewPager = findViewById(R.id.main_container);
        mViewPager.setScroll(true);
        // Keeps up to two neighbouring pages alive, so their fragments stay in the fragment
        // manager for getMatchFragmentIndex to find.
        mViewPager.setOffscreenPageLimit(2);
        CoachClassCoursePlanAdapter classCoursePlanAdapter = new CoachClassCoursePlanAdapter(getSupportFragmentManager(),this,fromType);
        mViewPager.setAdapter(classCoursePlanAdapter);
        // This listener moves the tab indicator with the pager; the next one records the selected
        // page for onClick.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentItem = String.valueOf(mViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab taps move the pager to the matching page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {

        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Under the custom-only condition, selecting any page sends the pager back to page
                // 1 and turns scrolling off, so the template tab cannot stay selected.
                if ("add".equals(fromType) || Const.CLASS_DEFINE_DATA.size() > 0){
                    currentItem = "1";
                    mViewPager.setCurrentItem(1,false);
                    mViewPager.setScroll(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on the template tab unless the same condition moves it to the custom tab;
        // scrolling is disabled only after a later page change, not here.
        mViewPager.setCurrentItem(0,false);
        if ("add".equals(fromType) || Const.CLASS_DEFINE_DATA.size() > 0){
            currentItem = "1";
            mViewPager.setCurrentItem(1,false);
        }
    }
    private void initEvent(){
        txtCommit_btn.setOnClickListener(this);
        btn_TopLeftButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                KeyboardUtils.hideSoftInput(CoachClassCoursePlanActivity.this);
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.commit_btn:
                // The template fragment is looked up only while tab 0 is showing; if it is not
                // found, the tab 1 check fails too and control reaches the unknown toast.
                if ("0".equals(currentItem)) {
                    int pos = getMatchFragmentIndex("CoursePlanTemplateFragment");
                    if (pos >= 0) {
                        CoursePlanTemplateFragment templateFragment = (CoursePlanTemplateFragment) getSupportFragmentManager().getFragments().get(pos);
                        Bundle pageData = templateFragment.getPageData();
                        // A null Bundle from the fragment stops the commit and keeps this screen
                        // open.
                        if (pageData == null) {
                            return;
                        }
                        intent.putExtras(pageData);
                        intent.setAction("action.courseplan_template");
                        // CoachClassAddEditActivity's receiver listens for both actions and reads
                        // these extras; finish then returns the user there.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        finish();
                        return;
                    }
                }
                if ("1".equals(currentItem)){
                    int pos = getMatchFragmentIndex("CoursePlanDefinedFragment");
                    if (pos >= 0) {
                        CoursePlanDefinedFragment definedFragment = (CoursePlanDefinedFragment) getSupportFragmentManager().getFragments().get(pos);
                        Bundle pageData = definedFragment.getPageData();
                        if (pageData == null) {
                            return;
                        }
                        intent.putExtras(pageData);
                        intent.setAction("action.courseplan_defined");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        finish();
                        return;
                    }
                }
                Tools.ShowToast(getString(R.string.pop_unknown));
                break;
            default:
                break;
        }
    }

    /**
     * Compares the simple class name of each fragment the manager holds. For example,
     * "com.braleren.zgz.coach.activity.coachclass.fragment.CoursePlanDefinedFragment" is cut after
     * its last dot to "CoursePlanDefinedFragment". A name with no dot gives lastIndexOf -1, so the
     * whole name is used. Returns the index of the first match, or -1 when none matches.
     */
    private int getMatchFragmentIndex(String fragmentName) {
        for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
            Fragment fragment = getSupportFragmentManager().getFragments().get(i);
            String className = fragment.getClass().getName();
            className = className.substring(className.lastIndexOf(".") + 1);
            if (fragmentName.equals(className)) {
                return i;
            }
        }
        return -1;
    }
}

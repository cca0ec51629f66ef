/*
 * Builds a tabbed pager of categories fetched from the server. initView finds the tab strip and
 * ViewPager and attaches a page listener. initData sends an asynchronous listCat request, and when
 * the reply reaches the Handler, each entry of data.list becomes a pk_fragment page for its
 * cat_id, with a tab titled by its cat_name. Page changes post MessageEvents on the default
 * EventBus, and video playback is paused when the fragment becomes visible and released on
 * destroy. The reply handler dereferences vp and tl, which only initView assigns.
 */
package com.braleren.zgz.member.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.activity.logininterface.getJsonBase;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.member.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PKCatFragment extends BaseLazyFragment {
    private ViewPager vp;
    private SlidingTabLayout tl;
    private MyFragmentPagerAdapter adapter;

    /**
     * A null args skips setArguments, so the new fragment then has no arguments Bundle at all
     * rather than an empty one.
     */
    public static PKCatFragment newInstance(@Nullable Bundle args) {
        PKCatFragment fragment = new PKCatFragment();
        if (args != null) fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Uses getView(), so this needs the layout from setLayoutId to be inflated already; with
        // no view it would throw NullPointerException.
        tl = (SlidingTabLayout) getView().findViewById(R.id.tl_pkCat);
        vp = (ViewPager) getView().findViewById(R.id.vp_pkCat);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Posts cat_focus1 with an empty payload on every page change, then restyles the
                // tabs so only the newly selected title is enlarged and bold.
                EventBus.getDefault().post(new MessageEvent("", "cat_focus1"));
                setTabTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Called on each scroll-state transition among dragging, settling and idle, so a
                // single swipe can post cat_focus more than once.
                EventBus.getDefault().post(new MessageEvent("", "cat_focus"));
            }
        });
    }

    @Override
    protected void initData() {
        getCatData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_pk_cat;
    }

    @SuppressLint("HandlerLeak")
    private void getCatData() {
        getJsonBase getJsonI = new getJsonBase();
        getJsonI.optmap.put("ctlname", "task_task");
        getJsonI.optmap.put("method", "listCat");
        getJsonI.optmap.put("login_name", Const.login_name);
        getJsonI.optmap.put("student_id", Const.student_id);
        // Created with the default constructor, so handleMessage runs on the Looper of the thread
        // that called getCatData.
        getJsonI.dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Clears any other queued messages and callbacks for this Handler, so if more
                // replies were pending, only the one being handled builds the pager.
                removeCallbacksAndMessages(null);
                try {
                    // msg.obj must hold the JSON text. A null obj or malformed text throws, and
                    // the catch only prints the trace, so the pager is then left without an
                    // adapter.
                    JSONObject jsonRoot = JSON.parseObject(msg.obj.toString());
                    String status = jsonRoot.getString("status");
                    // data may be null when the key is absent, and it is only used on success,
                    // where data.getJSONArray would then throw into the catch.
                    JSONObject data = jsonRoot.getJSONObject("data");
                    if ("succ".equals(status)) {
                        JSONArray list = data.getJSONArray("list");
                        List<Fragment> fragments = new ArrayList<>();
                        Bundle bundle = new Bundle();
                        bundle.putString("catId", "0");
                        List<String> tabtitles = new ArrayList<>();
                        // For a list of two objects with cat_id 3 and 7 and cat_name A and B, this
                        // makes two pages with catId 3 and 7 and titles A and B, in the same
                        // order, so tab i always matches page i.
                        for (int i = 0; i < list.size(); i++) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("catId", list.getJSONObject(i).getString("cat_id"));
                            fragments.add(pk_fragment.newInstance(bundle1));
                            tabtitles.add(list.getJSONObject(i).getString("cat_name"));
                        }
                        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
                        vp.setAdapter(adapter);
                        // Setting the limit to the page count keeps every category page alive once
                        // created, so swiping between them does not rebuild pages.
                        vp.setOffscreenPageLimit(fragments.size());
                        tl.setViewPager(vp, tabtitles.toArray(new String[tabtitles.size()]));
                        // The page listener is not called for the page shown when the adapter is
                        // first set, so the indicator and the first tab's style are applied here
                        // by hand.
                        tl.onPageSelected(0);
                        setTabTextSize(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getJsonI.RunDataAsync();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Pauses GSYVideoManager playback each time this fragment becomes visible to the user;
        // becoming hidden does nothing here.
        if (isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases every video held by GSYVideoManager before the fragment's own teardown runs.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * 根据滑动条位置,设置标签文字属性
     */
    private void setTabTextSize(int position) {
        // tl is null until initView has run, so an early call returns without styling anything.
        if (tl == null) {
            return;
        }
        // Only the selected title gets 18sp bold, and every other title gets 16sp normal. For
        // example, position 1 of three tabs leaves tabs 0 and 2 at 16sp normal. A position outside
        // the range leaves every tab at 16sp normal.
        for (int i = 0; i < tl.getTabCount(); i++) {
            if (position == i) {
                tl.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tl.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tl.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tl.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}

/*
 * Serves a fixed list of ready-made views as ViewPager pages, using each view itself as its page
 * key. A page is added to the container when the pager creates it and removed when the pager
 * destroys it.
 */
package com.renvora.plat.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以一组现成 View 为页面的 PagerAdapter。
 */
public class CustomViewPagersAdapter extends PagerAdapter {
    private final ArrayList<View> views;

    public CustomViewPagersAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the key, so an identity check matches a page to its
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent at this point. destroyItem removing it when the pager drops
        // the page is what lets it be added again later.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

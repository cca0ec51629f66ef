/*
 * Pages a replaceable list of views for a rolling picture strip. setListViews swaps the list and
 * notifies. getItemPosition then keeps each page at its new index or drops it when its view is
 * gone, so instantiateItem adds the new views.
 */
package com.braleren.zgz.member.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RollingPicsAdapter extends PagerAdapter {


    /**
     * Starts empty, so getCount returns 0 until setListViews is called.
     */
    public ArrayList<View> lst_picsViews = new ArrayList<View>();
    //当前页
    private int currentItem = 0;


    public void setListViews(ArrayList<View> lst_picsViews) {
        this.lst_picsViews = lst_picsViews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lst_picsViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    /**
     * this is called when notifyDatasetChange() is called
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages whose view is no longer in the list are dropped so notifyDataSetChanged
        // rebuilds them.
        int index = lst_picsViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * The container is cast to ViewPager, so this adapter only works attached to one. The view
     * itself is returned as the page key, which matches isViewFromObject.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(lst_picsViews.get(position));
        return lst_picsViews.get(position);
    }


    public List<View> dots;


}

/*
 * Supplies the two pages of a course-planning ViewPager: page 0 is a template fragment built
 * without arguments, and page 1 is a defined-plan fragment that receives fromType under
 * "from_type". Item ids are baseId plus position. changeId moves baseId past the ids already used,
 * and getItemPosition always answers POSITION_NONE. Together, a notifyDataSetChanged after
 * changeId leads the pager to build fresh fragments rather than reuse ones it has cached under the
 * old ids.
 */
package com.braleren.zgz.coach.adapter.coachclass;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braleren.zgz.coach.activity.coachclass.fragment.CoursePlanDefinedFragment;
import com.braleren.zgz.coach.activity.coachclass.fragment.CoursePlanTemplateFragment;

/**
 * <p>Description: 编班 智能排课Fragment适配器</p>
 */
public class CoachClassCoursePlanAdapter extends FragmentPagerAdapter {

    final int PAGE_COUNT = 2;
    /**
     * getPageTitle indexes this array by position, so it must keep exactly PAGE_COUNT entries.
     */
    private String tabTitles[] = new String[]{"template", "defined"};
    private long baseId = 0;
    private Context mContext;
    private String fromType;

    public CoachClassCoursePlanAdapter(FragmentManager fm, Context context, String fromType) {
        super(fm);
        mContext = context;
        this.fromType = fromType;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment = null;
        switch (position) {
            case 0:
                //这里不需要任何参数
                mFragment = new CoursePlanTemplateFragment();
                break;
            case 1:
                mFragment = new CoursePlanDefinedFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from_type", fromType);
                mFragment.setArguments(bundle);
                break;

            // Any position other than 0 or 1 yields null; PAGE_COUNT of 2 keeps the pager from
            // asking for one.
            default:
                break;
        }
        return mFragment;
    }

    /**
     * 按页数加偏移量累加基础id
     *
     * @param offset
     */
    public void changeId(int offset) {
        // Example: from baseId 0 (ids 0 and 1), changeId(0) gives baseId 2 and ids 2 and 3; any
        // offset of 0 or more keeps the new ids clear of the old ones, while a negative offset can
        // make them overlap.
        baseId += getCount() + offset;
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}

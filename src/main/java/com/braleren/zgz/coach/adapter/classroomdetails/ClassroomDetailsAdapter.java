/*
 * Supplies the three tab pages of a lesson: titles come from tabTitles, and getItem builds the
 * fragment for each position.
 */
package com.braleren.zgz.coach.adapter.classroomdetails;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braleren.zgz.coach.activity.classroomdetails.AttendanceRecordFragment;
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDynamicsFragment;
import com.braleren.zgz.coach.activity.classroomdetails.NamingFragment;

/**
 * Three-page pager of a lesson opened by the coach from the timetable: posts, roll call and
 * attendance.
 */
public class ClassroomDetailsAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[]{"课堂详情", "点名", "考勤记录"};
    private Context context;

    public ClassroomDetailsAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows tabTitles, so a new title also needs a matching case in getItem.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when no fragment is stored yet for a
                // position, so a new fragment is built only then.
                return new ClassroomDynamicsFragment();
            case 1:
                return new NamingFragment();
            default:
                // Position 2 lands here, as would any other position.
                return new AttendanceRecordFragment();
        }
    }
}

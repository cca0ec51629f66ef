/*
 * Supplies the two pages of a classroom detail pager and their tab titles, choosing the second
 * page by the role stored under "userRole" in GlobalData. The "member" role gets
 * DetailFromMemberFragment with the tabTitles1 labels, and any other role gets
 * AttendanceRecordFragment with tabTitles. Page 0 is a ClassroomDynamicsFragment for every role.
 */
package com.braleren.zgz.coach.adapter.classroomdetails;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvora.plat.data.GlobalData;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.coach.activity.classroomdetails.AttendanceRecordFragment;
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDynamicsFragment;
import com.braleren.zgz.coach.activity.classroomdetails.DetailFromMemberFragment;

    public class ClassroomDetailsFromCoachRecordAdapter extends FragmentPagerAdapter {
        /**
         * Must match the length of both title arrays, because getPageTitle indexes them by
         * position without a bounds check.
         */
        int PAGE_COUNT = 2;
        private Context context;
        private String[] tabTitles = new String[]{"课堂详情", "考勤记录"};
        private String[] tabTitles1 = new String[]{"课堂详情", "授课教练"};

        public ClassroomDetailsFromCoachRecordAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The role is read again on every call, as it is in getItem. Titles and fragments
            // agree only while the stored role stays the same. For example, with role "member",
            // position 1 gives tabTitles1[1].
            if(((String)GlobalData.getSharedData("userRole")).equals("member")){
                return tabTitles1[position];
            }else {
                return tabTitles[position];
            }

        }

        @Override
        public Fragment getItem(int position) {
            BaseLazyFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new ClassroomDynamicsFragment();
                    break;
                case 1:
                    // Same role test as getPageTitle, so the second tab's fragment matches its
                    // title.
                    if(((String)GlobalData.getSharedData("userRole")).equals("member")){
                        fragment = new DetailFromMemberFragment();
                    }else {
                        fragment = new AttendanceRecordFragment();
                    }

                    break;
                // Not reached while getCount returns 2. Any other position would return null.
                default:
                    break;
            }
            return fragment;
        }

    }

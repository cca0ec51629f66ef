/*
 * Shows the organization menu: a fragment whose layout holds seven LinearLayout entries, each
 * opening its own management activity. The base class inflates the layout returned by setLayoutId.
 * The companion binding class fills the fields and routes every click on those entries into
 * onViewClicked, which picks the activity to start from the clicked view's id.
 */
package com.braleren.zgz.organ;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.zgz.R;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.organ.appraise.AppraiseActivity;
import com.braleren.zgz.organ.audit.AuditActivity;
import com.braleren.zgz.organ.coach.CoachActivity;
import com.braleren.zgz.organ.lessons.LessonsActivity;
import com.braleren.zgz.organ.schedule.ScheduleActivity;
import com.braleren.zgz.organ.sell.SellActivity;
import com.braleren.zgz.organ.student.StudentActivity;

/**
 * 机构
 */

public class OrganFragment extends BaseLazyFragment {


    /**
     * Each entry field is set by the binding class when views are bound and reset to null on
     * unbind, so the fields are usable only between those two points.
     */
    @BindView(R.id.organ_manage_audit)
    LinearLayout organManageAudit;
    @BindView(R.id.organ_manage_student)
    LinearLayout organManageStudent;
    @BindView(R.id.organ_manage_schedule)
    LinearLayout organManageSchedule;
    @BindView(R.id.organ_manage_lessons)
    LinearLayout organManageLessons;
    @BindView(R.id.organ_manage_coach)
    LinearLayout organManageCoach;
    @BindView(R.id.organ_manage_appraise)
    LinearLayout organManageAppraise;
    @BindView(R.id.organ_manage_sell)
    LinearLayout organManageSell;

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.organ_fragment;
    }


    /**
     * One handler serves all seven entries. The id list here must match the switch cases below; a
     * listed id with no case is clicked without any effect.
     */
    @OnClick({R.id.organ_manage_appraise, R.id.organ_manage_audit, R.id.organ_manage_coach, R.id.organ_manage_lessons, R.id.organ_manage_schedule, R.id.organ_manage_sell, R.id.organ_manage_student})
    public void onViewClicked(View view) {
        // getActivity() supplies the Context for each Intent, so a click is only handled correctly
        // while the fragment is attached to its activity.
        switch (view.getId()) {
            case R.id.organ_manage_appraise:
                startActivity(new Intent(getActivity(), AppraiseActivity.class));
                break;
            case R.id.organ_manage_audit:
                startActivity(new Intent(getActivity(), AuditActivity.class));
                break;
            case R.id.organ_manage_coach:
                startActivity(new Intent(getActivity(), CoachActivity.class));
                break;
            case R.id.organ_manage_lessons:
                startActivity(new Intent(getActivity(), LessonsActivity.class));
                break;
            case R.id.organ_manage_schedule:
                startActivity(new Intent(getActivity(), ScheduleActivity.class));
                break;
            case R.id.organ_manage_sell:
                startActivity(new Intent(getActivity(), SellActivity.class));
                break;
            case R.id.organ_manage_student:
                startActivity(new Intent(getActivity(), StudentActivity.class));
                break;
        }
    }
}

/*
 * Provides the teaching tab of the coach main screen, which the main activity adds only for
 * coaches whose type is not "starCoach". The base class takes the layout from setLayoutId, and
 * initView looks up seven menu rows and gives each one a click listener that starts its own
 * activity with a plain explicit intent carrying no extras. The rows are found through
 * getActivity().findViewById, so they are searched for in the whole activity view tree rather than
 * only inside this fragment's view. That lookup needs the fragment's layout to be attached to the
 * activity already, and the row IDs must not also appear on the other pager pages, which share
 * that tree.
 */
package com.braleren.zgz.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.braleren.zgz.R;
import com.braleren.zgz.base.fragment.BaseLazyFragment;
import com.braleren.zgz.coach.activity.coachclass.CoachClassActivity;
import com.braleren.zgz.coach.activity.coachevaluate.CoachEvaluateActivity;
import com.braleren.zgz.coach.activity.coachstudent.CoachStudentActivity;
import com.braleren.zgz.coach.activity.leave.CoachLeaveActivity;
import com.braleren.zgz.coach.activity.recordclass.CoachRecordActivity;
import com.braleren.zgz.coach.activity.sendlesson.CoachSendLessonActivity;
import com.braleren.zgz.member.activity.jl_kcb_activity;

public class TeachingFragment extends BaseLazyFragment implements View.OnClickListener {

    private LinearLayout coach_my_student;
    private LinearLayout coach_my_class;
    private LinearLayout coach_students_send_lessons;
    private LinearLayout coach_leave_audit;
    private LinearLayout coach_my_evaluation;
    private LinearLayout coach_class_record;
    private LinearLayout coach_course_arrangement;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.coach_teaching_fragment;
    }

    @Override
    protected void initView() {
        // Each lookup uses the hosting activity, so initView must not run before the fragment is
        // attached; a missing ID gives null and the following setOnClickListener call throws.
        coach_course_arrangement = (LinearLayout) getActivity().findViewById(R.id.coach_course_arrangement);
        coach_course_arrangement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //课程安排
                Intent intent = new Intent(getActivity(), jl_kcb_activity.class);
                // A new intent is built on every click, so repeated taps can start the target
                // activity more than once.
                startActivity(intent);
            }
        });
        coach_class_record = (LinearLayout) getActivity().findViewById(R.id.coach_class_record);
        coach_class_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //课程记录
                Intent intent = new Intent(getActivity(), CoachRecordActivity.class);
                // Like the other rows, this starts the screen from the fragment, so the result and
                // back stack belong to the hosting activity.
                startActivity(intent);
            }
        });
        coach_my_evaluation = (LinearLayout) getActivity().findViewById(R.id.coach_my_evaluation);
        coach_my_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的评价
                Intent intent = new Intent(getActivity(), CoachEvaluateActivity.class);
                startActivity(intent);
            }
        });

        coach_leave_audit = (LinearLayout) getActivity().findViewById(R.id.coach_leave_audit);
        coach_leave_audit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请假审批
                Intent intent = new Intent(getActivity(), CoachLeaveActivity.class);
                startActivity(intent);
            }
        });
        coach_students_send_lessons = (LinearLayout) getActivity().findViewById(R.id.coach_students_send_lessons);
        coach_students_send_lessons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学员课时赠送记录
                Intent intent = new Intent(getActivity(), CoachSendLessonActivity.class);
                // No extras are sent, so the target screen has to find the coach's data on its
                // own.
                startActivity(intent);
            }
        });
        coach_my_class = (LinearLayout) getActivity().findViewById(R.id.coach_my_class);
        coach_my_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的班级
                Intent intent = new Intent(getActivity(), CoachClassActivity.class);
                startActivity(intent);
            }
        });
        coach_my_student = (LinearLayout) getActivity().findViewById(R.id.coach_my_student);
        coach_my_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的班学生
                Intent intent = new Intent(getActivity(), CoachStudentActivity.class);
                // Last of the seven rows; every row is wired the same way, so adding one means a
                // layout ID, a field and one more listener block here.
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

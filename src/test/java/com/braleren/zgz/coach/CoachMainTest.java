/*
 * Tests the coach's main screen, with the backend user's coachType chosen per test before login.
 * clickOpens taps a control and returns the class of the activity that tap started, so the
 * teaching tools can be checked one after another. A plain coach starts on page 1, and the
 * teaching tab moves to page 2 and opens seven tools. A starCoach has no teaching tab, so the "my"
 * tab becomes page 2. The "my" tab shows the profile and a share popup, opens the user agreement,
 * and on logout clears the token and goes to the member screen.
 */
package com.braleren.zgz.coach;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.util.CustomViewPager;
import com.braleren.zgz.coach.activity.coachclass.CoachClassActivity;
import com.braleren.zgz.coach.activity.coachevaluate.CoachEvaluateActivity;
import com.braleren.zgz.coach.activity.coachstudent.CoachStudentActivity;
import com.braleren.zgz.coach.activity.leave.CoachLeaveActivity;
import com.braleren.zgz.coach.activity.recordclass.CoachRecordActivity;
import com.braleren.zgz.coach.activity.sendlesson.CoachSendLessonActivity;
import com.braleren.zgz.member.activity.jl_kcb_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.renvora.plat.data.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The coach's main screen: its tabs, the teaching tab's tools and the "my" tab. */
public class CoachMainTest extends AppTest {

    private Activity open(String coachType) {
        // The role is written to the backend user record before login, so the main screen is built
        // for that coachType.
        backend.store.find("user", "login_name", "13800000002").put("coachType", coachType);
        loginAs("13800000002");
        Activity main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        settle();
        return main;
    }

    private String clickOpens(Activity main, int id) {
        main.findViewById(id).performClick();
        settle();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call reads
        // only what the latest tap started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void teachingTabRowsOpenTheirTools() {
        Activity main = open("coach");
        CustomViewPager pager = main.findViewById(R.id.id_viewpager);
        // A plain coach opens on page 1, and the teaching tab moves the pager to page 2.
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.teaching_l).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(jl_kcb_activity.class.getName(), clickOpens(main, R.id.coach_course_arrangement));
        assertEquals(CoachRecordActivity.class.getName(), clickOpens(main, R.id.coach_class_record));
        assertEquals(CoachEvaluateActivity.class.getName(), clickOpens(main, R.id.coach_my_evaluation));
        assertEquals(CoachLeaveActivity.class.getName(), clickOpens(main, R.id.coach_leave_audit));
        assertEquals(CoachSendLessonActivity.class.getName(), clickOpens(main, R.id.coach_students_send_lessons));
        assertEquals(CoachClassActivity.class.getName(), clickOpens(main, R.id.coach_my_class));
        assertEquals(CoachStudentActivity.class.getName(), clickOpens(main, R.id.coach_my_student));
    }

    @Test
    public void starCoachHasNoTeachingTab() {
        Activity main = open("starCoach");
        // With the teaching tab hidden, the "my" tab takes page 2.
        assertEquals(View.GONE, main.findViewById(R.id.teaching_l).getVisibility());
        main.findViewById(R.id.my_l).performClick();
        assertEquals(2, ((CustomViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
    }

    @Test
    public void myTabShowsTheProfileSharesAndLogsOut() {
        Activity main = open("coach");
        main.findViewById(R.id.my_l).performClick();
        settle();
        assertEquals("王教练", ((TextView) main.findViewById(R.id.nickname_tv)).getText().toString());
        // A plain coach sees the income entry but not the bounty entry.
        assertEquals(View.VISIBLE, main.findViewById(R.id.myIncome).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bountyactivity).getVisibility());

        main.findViewById(R.id.development_team).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("发展团队", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());

        main.findViewById(R.id.user_agreement).performClick();
        // The agreement opens a screen whose title comes through the "title" extra.
        assertEquals("用户协议", next(main).getStringExtra("title"));

        main.findViewById(R.id.login_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_right).performClick();
        // Confirming logout blanks the token both in the backend user record and in the shared
        // GlobalData, then opens the member main screen.
        waitFor(() -> "".equals(backend.store.find("user", "login_name", "13800000002").getString("token")));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(member_fragment_activity.class.getName(), next.getComponent().getClassName());
        assertEquals("", GlobalData.getSharedData("token"));
    }
}

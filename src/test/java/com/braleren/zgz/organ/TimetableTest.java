/*
 * Checks the organisation side's main tab, its timetable and the lesson requests that coaches
 * send. The tab test clicks each of the seven management rows in turn and reads the intent that
 * each one started. The timetable test seeds one lesson far in the future and one far in the past,
 * then checks which tab lists each of them. The request tests agree to or refuse the first
 * request, then check the stored request status and the student's remaining lessons.
 */
package com.braleren.zgz.organ;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.organ_fragment_activity;
import com.braleren.zgz.organ.appraise.AppraiseActivity;
import com.braleren.zgz.organ.audit.AuditActivity;
import com.braleren.zgz.organ.coach.CoachActivity;
import com.braleren.zgz.organ.lessons.LessonsActivity;
import com.braleren.zgz.organ.schedule.ScheduleActivity;
import com.braleren.zgz.organ.schedule.fragment.TaughtFragment;
import com.braleren.zgz.organ.schedule.fragment.UnTaughtFragment;
import com.braleren.zgz.organ.sell.SellActivity;
import com.braleren.zgz.organ.student.StudentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The organisation tab, its timetable and the approval of lessons that coaches send. */
public class TimetableTest extends OrganScreens {

    @Test
    public void theOrganisationTabOpensItsSevenScreens() {
        Activity main = org.robolectric.Robolectric.buildActivity(organ_fragment_activity.class).setup().get();
        // guanli_l is clicked first so that the tab holding the seven rows is shown.
        main.findViewById(R.id.guanli_l).performClick();
        // rows[i] must start screens[i], so the two arrays have to stay in the same order.
        int[] rows = {R.id.organ_manage_audit, R.id.organ_manage_student, R.id.organ_manage_schedule, R.id.organ_manage_lessons,
                R.id.organ_manage_coach, R.id.organ_manage_appraise, R.id.organ_manage_sell};
        Class<?>[] screens = {AuditActivity.class, StudentActivity.class, ScheduleActivity.class, LessonsActivity.class,
                CoachActivity.class, AppraiseActivity.class, SellActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Idling the main looper runs posted work so that the start is recorded before it is
            // read. getNextStartedActivity consumes the intent it returns, so each pass sees only
            // its own start.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Builds one "weekday date" string per row of the tab's list so that a lesson can be matched
     * on both labels at once. Each read binds the row afresh through the adapter.
     */
    private static List<String> dates(View tab) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((android.widget.ListView) tab.findViewById(R.id.listview)).getCount(); i++) {
            out.add(text(row(tab, i), R.id.tv_sweek) + " " + text(row(tab, i), R.id.tv_sdate));
        }
        return out;
    }

    @Test
    public void theTimetableShowsLessonsToComeAndLessonsGiven() {
        // 2099-01-05 and 2000-01-03 both fall on a Monday, so both rows carry the same weekday
        // label. One date is always ahead of the run date and the other always behind it.
        backend.store.table("lesson").add(JSONObject.parseObject("{id:'90',class_id:'1',sdate:'2099-01-05',stime:'09:00',etime:'10:00'}"));
        backend.store.table("lesson").add(JSONObject.parseObject("{id:'91',class_id:'1',sdate:'2000-01-03',stime:'09:00',etime:'10:00'}"));
        ScheduleActivity schedule = open(ScheduleActivity.class);
        // The tab switch comes before the fragment lookups, since fragment() fails for a type that
        // is not attached.
        click(schedule, R.id.re_ysk);
        View toCome = fragment(schedule, UnTaughtFragment.class);
        View given = fragment(schedule, TaughtFragment.class);
        assertTrue(dates(toCome).contains("周一 2099-01-05"));
        assertFalse(dates(toCome).contains("周一 2000-01-03"));
        assertTrue(dates(given).contains("周一 2000-01-03"));
        assertFalse(dates(given).contains("周一 2099-01-05"));
        assertEquals("王教练", text(row(given, 0), R.id.tv_coach_name));
    }

    @Test
    public void anAgreedLessonRequestAddsTheLessonsToTheStudent() {
        LessonsActivity lessons = open(LessonsActivity.class);
        View row = row(lessons, 0);
        assertEquals("王教练", text(row, R.id.tv_coach));
        assertEquals("小明", text(row, R.id.tv_student_name));
        // Agreeing stores send_status "1" and adds the request's lessons to student 1. Remaining
        // lessons go from 18 to 20, so this request carries two lessons.
        click(row, R.id.tv_tongyi);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend.store.find("sendlesson", "send_id", "1").getString("send_status"));
        assertEquals("20", backend.store.find("student", "student_id", "1").getString("remaining_classes"));
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.ll_background).getVisibility());
    }

    @Test
    public void aRefusedLessonRequestLeavesTheLessonsAsTheyWere() {
        LessonsActivity lessons = open(LessonsActivity.class);
        // Refusing stores send_status "2" and leaves the fixture's 18 remaining lessons unchanged.
        click(row(lessons, 0), R.id.tv_jujue);
        assertEquals("2", backend.store.find("sendlesson", "send_id", "1").getString("send_status"));
        assertEquals("18", backend.store.find("student", "student_id", "1").getString("remaining_classes"));
    }
}

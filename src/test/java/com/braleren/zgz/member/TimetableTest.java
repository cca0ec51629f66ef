/*
 * Drives the member and coach timetable screens under Robolectric against the in-memory backend
 * store. Each test seeds lessons with lesson(), logs in, builds the activity and calls settle() so
 * pending loads finish before it asserts. Rows are found by the lesson bean held in each row's
 * tag, not by position, because the screen decides the list order. A screen reached by a click is
 * checked through the next started intent and, when needed, built from that intent with next().
 * Time pickers are driven by pick() while their dialog is the latest one shown.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDetailsActivity;
import com.braleren.zgz.coach.activity.classroomdetails.EvaluatePopupActivity;
import com.braleren.zgz.member.activity.jl_kcb_activity;
import com.braleren.zgz.member.activity.jl_tiaoke_activity;
import com.braleren.zgz.member.activity.mem_kcb_activity;
import com.braleren.zgz.member.activity.mem_qjxjsq_activity;
import com.braleren.zgz.member.bean.single_courseplanInfo_info;
import com.braleren.zgz.organ.view.StarBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member and coach timetables, rescheduling a lesson, and a member rating the coach of a lesson. */
public class TimetableTest extends AppTest {
    /**
     * TODAY and SUNDAY are ISO dates (yyyy-MM-dd) computed once when the class loads.
     * with(DayOfWeek.SUNDAY) stays inside the Monday-to-Sunday ISO week, so SUNDAY is today or a
     * later day of the same week.
     */
    static final String TODAY = LocalDate.now().toString();
    static final String SUNDAY = LocalDate.now().with(DayOfWeek.SUNDAY).toString();

    /** Lesson 1 today and over, lesson 2 today still to come, lesson 3 on Sunday. */
    static void lessonsThisWeek() {
        // The 00:00–00:01 and 23:58–23:59 slots make lesson 1 already over and lesson 2 still
        // ahead for any run between 00:01 and 23:58.
        lesson("1", TODAY, "00:00", "00:01");
        lesson("2", TODAY, "23:58", "23:59");
        lesson("3", SUNDAY, "09:00", "10:30");
    }

    static void lesson(String id, String date, String start, String end) {
        // Upserts the lesson: a row with this id is updated in place, so calling lesson() again
        // with the same id moves a seeded lesson. New rows all belong to class "1".
        JSONObject l = backend.store.find("lesson", "id", id);
        if (l == null) {
            l = new JSONObject().fluentPut("id", id).fluentPut("class_id", "1");
            backend.store.table("lesson").add(l);
        }
        l.fluentPut("sdate", date).fluentPut("stime", start).fluentPut("etime", end);
    }

    /** The row of the lesson with that id. */
    static View row(ListView list, String id) {
        // getView with a null convertView inflates a fresh row each time, so the returned view is
        // detached from the list but carries the same tag and bound texts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (id.equals(((single_courseplanInfo_info) row.getTag()).getId())) {
                return row;
            }
        }
        // Throwing AssertionError turns a missing lesson into a test failure instead of a null
        // dereference.
        throw new AssertionError("no lesson " + id);
    }

    static Activity next(Activity from, Class<? extends Activity> cls) {
        // Asserts the started activity's class before building it, then runs the full
        // create/start/resume cycle with that same intent so its extras arrive as in the app.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Sets the pickers of the open time picker to the values and confirms. */
    public static void pick(int... values) {
        // Relies on the picker being the most recent dialog. Pickers are gathered depth-first in
        // layout order and values map to them in that order, e.g. year, month, day for a date or
        // hour, minute for a time. Pickers beyond values.length keep their values.
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(d.getWindow().getDecorView(), pickers);
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        // button1 is the dialog's positive button; idling the main looper runs the callbacks it
        // posts before the test reads the result.
        d.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Descent stops at a NumberPicker, so the picker's own internal children are never collected.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void memberSeesThisWeekAndLoadsMore() {
        lessonsThisWeek();
        // Ten more Sunday lessons at 20:10–20:19 bring the week to 13 lessons, with only lesson 1
        // finished, hence "13次" and "1次". A page holds 10 rows, so the last 3 arrive on load more.
        for (int i = 10; i < 20; i++) {
            lesson(String.valueOf(i), SUNDAY, "20:" + i, "21:00");
        }
        loginAs("13800000001");
        Activity kcb = Robolectric.buildActivity(mem_kcb_activity.class).setup().get();
        settle();
        assertEquals("本周需要上课13次，已上课1次", text(kcb, R.id.keci_tv));
        ListView list = kcb.findViewById(R.id.policylist);
        assertEquals(10, list.getAdapter().getCount());
        ((SmartRefreshLayout) kcb.findViewById(R.id.jigou_refresh)).autoLoadmore();
        settle();
        assertEquals(13, list.getAdapter().getCount());

        View coming = row(list, "2");
        assertEquals("请假", text(coming, R.id.qjzt_tv));
        TextView label = coming.findViewById(R.id.qjzt_tv);
        // Comparing the label's background and text colours checks that the leave label is
        // readable, not just present.
        assertNotEquals(((ColorDrawable) label.getBackground()).getColor(), label.getCurrentTextColor());
        coming.findViewById(R.id.qjzt_tv).performClick();
        Intent leave = shadowOf(kcb).getNextStartedActivity();
        assertEquals(mem_qjxjsq_activity.class.getName(), leave.getComponent().getClassName());
        // The leave request carries the lesson's date and start time joined by a space.
        assertEquals(TODAY + " 23:58", leave.getStringExtra("start_time"));

        View over = row(list, "1");
        // A finished lesson hides its action label, and tapping its row opens the lesson details
        // keyed by the lesson id.
        assertEquals(View.GONE, over.findViewById(R.id.qjzt_tv).getVisibility());
        over.findViewById(R.id.kcb_item).performClick();
        Intent details = shadowOf(kcb).getNextStartedActivity();
        assertEquals(ClassroomDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("arrange_detail_id"));
    }

    @Test
    public void coachOpensTodayAndReschedulesAnotherDay() {
        lessonsThisWeek();
        // Lesson 3 moves to tomorrow. When today is Sunday, tomorrow falls in next week, so the
        // weekly count drops from 3 to 2.
        lesson("3", LocalDate.now().plusDays(1).toString(), "09:00", "10:30");
        loginAs("13800000002");
        ActivityController<jl_kcb_activity> controller = Robolectric.buildActivity(jl_kcb_activity.class).setup();
        Activity kcb = controller.get();
        settle();
        assertEquals("本周需要上课" + (TODAY.equals(SUNDAY) ? 2 : 3) + "次，已上课1次", text(kcb, R.id.keci_tv));
        ListView list = kcb.findViewById(R.id.policylist);
        row(list, "2").findViewById(R.id.kcb_item).performClick();
        assertEquals("2", shadowOf(kcb).getNextStartedActivity().getStringExtra("arrange_detail_id"));

        View later = row(list, "3");
        assertEquals("调课", text(later, R.id.qjzt_tv));
        later.findViewById(R.id.qjzt_tv).performClick();
        // The reschedule screen is built from the intent that the label click started.
        Activity tiaoke = next(kcb, jl_tiaoke_activity.class);
        LocalDate sunday = LocalDate.parse(SUNDAY);
        tiaoke.findViewById(R.id.riqi_tv).performClick();
        // Picker values go year, month, day for the date, then hour, minute for the start and for
        // the end, giving Sunday 10:00–11:30.
        pick(sunday.getYear(), sunday.getMonthValue(), sunday.getDayOfMonth());
        tiaoke.findViewById(R.id.stime_tv).performClick();
        pick(10, 0);
        tiaoke.findViewById(R.id.etiem_tv).performClick();
        pick(11, 30);
        tiaoke.findViewById(R.id.queding_l).performClick();
        settle();
        // Confirming finishes the screen once the backend has stored the new date.
        assertTrue(tiaoke.isFinishing());
        assertEquals(SUNDAY, backend.store.find("lesson", "id", "3").getString("sdate"));

        // Pausing and resuming the timetable makes it reload, so the row shows the new times
        // without rebuilding the activity.
        controller.pause().resume();
        settle();
        assertEquals("10:00-11:30", text(row(list, "3"), R.id.tv_time));
        assertEquals(SUNDAY, text(row(list, "3"), R.id.tv_sdate));
    }

    @Test
    public void memberRatesTheCoachOfALesson() {
        lessonsThisWeek();
        loginAs("13800000001");
        // These extras open the details of lesson 2 directly, without going through the timetable.
        Intent intent = new Intent().putExtra("arrange_detail_id", "2").putExtra("class_id", "1")
                .putExtra("date", TODAY).putExtra("stime", "23:58").putExtra("etime", "23:59");
        Activity details = Robolectric.buildActivity(ClassroomDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals("王教练", text(details, R.id.coach_name));
        View rate = details.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        Activity popup = next(details, EvaluatePopupActivity.class);
        ((StarBar) popup.findViewById(R.id.starbar1)).setStarMark(4f);
        ((EditText) popup.findViewById(R.id.evaluate_edit)).setText("教练讲解很清楚");
        popup.findViewById(R.id.sure).performClick();
        settle();

        assertTrue(popup.isFinishing());
        // After a rating is submitted, the rate button is hidden and btn_submit1 is shown in its
        // place.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_submit1).getVisibility());
        assertEquals(View.GONE, rate.getVisibility());
        JSONObject row = backend.store.find("evaluate", "evaluate_comment", "教练讲解很清楚");
        assertEquals("2", row.getString("arrange_detail_id"));
        assertEquals(4f, row.getFloatValue("evaluate_grade"), 0f);
        // The rating is read back through the organisation's listEvaluate call on page 0, which
        // ties the member's submission to what the organisation side lists.
        assertTrue(backend.dispatch("{ctlname:'train_evaluate',method:'listEvaluate',login_name:'jigou01',page:'0'}")
                .contains("教练讲解很清楚"));
    }
}

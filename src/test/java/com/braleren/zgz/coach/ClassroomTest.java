/*
 * Drives the classroom details screen for a lesson against the backend store, logged in as the
 * coach account "13800000002". lesson builds the screen from a lesson id, date and optional
 * sourceFlag, and returns only after the class name has been filled in. details unwraps that
 * screen, while count and row read list adapters. The tests cover the recorded-lesson header and
 * attendance, tearing the screen down during a reload, and roll call through the naming popup that
 * writes an attendance record. They also cover paging of the roll-call list, and liking, copy-link
 * sharing and adding a post chosen from the phrase library.
 */
package com.braleren.zgz.coach;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDetailsActivity;
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDynamicLibraryActivity;
import com.braleren.zgz.coach.activity.classroomdetails.NamingPopupActivity;
import com.braleren.zgz.member.activity.mem_fazhuangtai_activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classroom details of a lesson: header, posts, roll call and attendance. */
public class ClassroomTest extends AppTest {

    /**
     * Runs before every test, so each screen is built after the login.
     */
    @Before
    public void login() {
        loginAs("13800000002");
    }

    /**
     * class_id and the 16:00-17:30 times are fixed. sourceFlag is put only when non-null, so null
     * leaves the extra absent. The controller is returned so a caller can drive the lifecycle
     * after the header has loaded.
     */
    private static ActivityController<ClassroomDetailsActivity> lesson(String lessonId, String date, String sourceFlag) {
        Intent intent = new Intent().putExtra("arrange_detail_id", lessonId).putExtra("class_id", "1")
                .putExtra("date", date).putExtra("stime", "16:00").putExtra("etime", "17:30");
        if (sourceFlag != null) {
            intent.putExtra("sourceFlag", sourceFlag);
        }
        ActivityController<ClassroomDetailsActivity> screen = Robolectric.buildActivity(ClassroomDetailsActivity.class, intent).setup();
        waitFor(() -> !text(screen.get(), R.id.class_name).isEmpty());
        return screen;
    }

    private static Activity details(String lessonId, String date, String sourceFlag) {
        return lesson(lessonId, date, sourceFlag).get();
    }

    /**
     * A list with no adapter yet counts as empty, so polling can start before the first reply
     * fills it.
     */
    private static int count(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    /**
     * Passing no convertView builds a fresh row, so its text shows the adapter's data at the
     * moment of the call.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void aRecordedLessonShowsItsHeaderAndAttendance() {
        // With sourceFlag "coachRecord" the record card shows and the schedule card is gone. The
        // time line joins date, weekday, stime and etime: 2026-12-15 is a Tuesday, so it reads 周二.
        // "1/2" matches one of the two attendance rows being 到课.
        Activity a = details("1", "2026-12-15", "coachRecord");
        assertEquals("篮球初级班", text(a, R.id.class_name));
        assertEquals("2026-12-15 周二 16:00-17:30", text(a, R.id.class_time));
        assertEquals("王教练", text(a, R.id.class_teacher));
        assertEquals("1/2", text(a, R.id.attendance_data));
        assertEquals(View.VISIBLE, a.findViewById(R.id.coach_ecord).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.class_schedule_card).getVisibility());
        ListView attendance = a.findViewById(R.id.attendance_list);
        // Attendance loads separately from the header, so its two rows are awaited.
        waitFor(() -> count(attendance) == 2);
        assertEquals("到课", text(row(attendance, 0), R.id.attendance_status));
        assertEquals("未点名", text(row(attendance, 1), R.id.attendance_status));
    }

    @Test
    public void leavingTheLessonWhileItsAttendanceReloadsDoesNotCrash() throws Exception {
        // Waiting for the first load to finish means the reload started below is the only request
        // in flight when the screen is destroyed.
        ActivityController<ClassroomDetailsActivity> screen = lesson("1", "2026-12-15", "coachRecord");
        ListView attendance = screen.get().findViewById(R.id.attendance_list);
        waitFor(() -> count(attendance) == 2);
        // The reload starts and the screen is destroyed in one block. There is no assertion, so
        // the test passes as long as handling that reload after destroy throws nothing.
        answeredAfter(() -> {
            ((SmartRefreshLayout) ((View) attendance.getParent())).autoRefresh();
            screen.pause().stop().destroy();
        });
    }

    @Test
    public void rollCallMarksAStudentAndAttendanceShowsIt() {
        // Without a sourceFlag the schedule card is visible and the pager holds three pages.
        Activity a = details("2", "2026-12-17", null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.class_schedule_card).getVisibility());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.id_viewpager)).getAdapter().getCount());
        ListView naming = a.findViewById(R.id.naming_list);
        waitFor(() -> count(naming) == 2);

        ((EditText) a.findViewById(R.id.search_text)).setText("小刚");
        a.findViewById(R.id.search_btn).performClick();
        settle();
        waitFor(() -> naming.getAdapter().getCount() == 1);
        View row = row(naming, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.naming).getVisibility());
        row.findViewById(R.id.naming).performClick();
        // The roll-call row starts the popup through the application context, so the intent is
        // read from the application shadow, not the activity's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NamingPopupActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("小刚", call.getStringExtra("student_name"));
        // Robolectric does not launch started activities, so the popup is built from the captured
        // intent.
        Activity popup = Robolectric.buildActivity(NamingPopupActivity.class, call).setup().get();
        popup.findViewById(R.id.naming_true).performClick();
        settle();
        waitFor(() -> "到课".equals(text(row(naming, 0), R.id.class_state)));
        // get(0) on an empty selection throws. The roll call must therefore have stored status "1"
        // for student 3 in lesson 2.
        assertNotNull(backend.store.select("attendance", r -> "2".equals(r.getString("arrange_detail_id"))
                && "3".equals(r.getString("student_id")) && "1".equals(r.getString("attendance_status"))).get(0));

        ListView attendance = a.findViewById(R.id.attendance_list);
        ((SmartRefreshLayout) ((View) attendance.getParent())).autoRefresh();
        waitFor(() -> "到课".equals(text(row(attendance, 1), R.id.attendance_status)));
    }

    @Test
    public void aSecondRollCallPageKeepsTheListWhereItWas() {
        // Ten extra students join class 1, giving twelve. The first page holds ten, and loading
        // more brings the count to twelve.
        for (int i = 10; i < 20; i++) {
            backend.store.insert("student", "student_id", new JSONObject().fluentPut("student_name", "学员" + i)
                    .fluentPut("community_id", "1").fluentPut("class_id", "1"));
        }
        Activity a = details("2", "2026-12-17", null);
        ListView naming = a.findViewById(R.id.naming_list);
        waitFor(() -> count(naming) == 10);
        Object firstPage = naming.getAdapter();
        ((SmartRefreshLayout) a.findViewById(R.id.refresh1)).autoLoadmore();
        waitFor(() -> count(naming) == 12);
        // Load more must append into the same adapter instance rather than replace it with a new
        // one.
        assertSame(firstPage, naming.getAdapter());
    }

    @Test
    public void classroomPostsAreLikedSharedAndAdded() {
        Activity a = details("1", "2026-12-15", "coachRecord");
        ListView posts = a.findViewById(R.id.classroom_dynamic_list);
        waitFor(() -> count(posts) == 1);
        assertEquals("今天的篮球课大家进步很大", text(row(posts, 0), R.id.dynamic_detail));
        // Liking the single post raises its like count to 2.
        row(posts, 0).findViewById(R.id.dz_l).performClick();
        waitFor(() -> "2".equals(text(row(posts, 0), R.id.thumbsup_num)));

        row(posts, 0).findViewById(R.id.fx_l).performClick();
        // The share popup is shown asynchronously and found through the application shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.fuzhi_l).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts text containing the post's dynamic_id on the clipboard.
        assertTrue(cm.getText().toString().contains("dynamic_id=1"));

        a.findViewById(R.id.add_classroom_dynamic).performClick();
        Intent write = shadowOf(a).getNextStartedActivity();
        // The editor is told it is writing a classroom post through the "classroomDynamic" extra.
        assertEquals("classroomDynamic", write.getStringExtra("classroomDynamic"));
        Activity editor = Robolectric.buildActivity(mem_fazhuangtai_activity.class, write).setup().get();
        editor.findViewById(R.id.classroom_dynamic).performClick();
        // The phrase library is started for a result. It is built by hand, and its result code and
        // intent are fed back to the editor through receiveResult.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity library = Robolectric.buildActivity(ClassroomDynamicLibraryActivity.class, pick).setup().get();
        ListView phrases = library.findViewById(R.id.list);
        waitFor(() -> count(phrases) == 1);
        row(phrases, 0).findViewById(R.id.use).performClick();
        shadowOf(editor).receiveResult(pick, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        editor.findViewById(R.id.tv_comment).performClick();
        // Publishing adds a second post at the top of the list. The stored row is tied to lesson
        // "1".
        waitFor(() -> count(posts) == 2);
        assertEquals("今天大家练习了运球，表现很棒", text(row(posts, 0), R.id.dynamic_detail));
        assertEquals("1", backend.store.find("dynamic", "dynamic_detail", "今天大家练习了运球，表现很棒").getString("arrange_detail_id"));
    }
}

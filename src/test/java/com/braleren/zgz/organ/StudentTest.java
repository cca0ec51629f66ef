/*
 * Exercises the community's student screens: the paged student list, a student's page with
 * attendance and payment tabs held in fragments, and removal from that page. Tests read rows
 * through the adapter of each list or fragment view. Before opening a screen they seed extra
 * student rows into the backend store so that paging has something to fetch, and after acting they
 * check the store. The counts show the list pages ten rows at a time: twelve students give 10
 * rows, then 12 after one load-more.
 */
package com.braleren.zgz.organ;

import android.content.Intent;
import android.view.View;

import com.braleren.zgz.R;
import com.braleren.zgz.organ.student.StudentActivity;
import com.braleren.zgz.organ.student.student_message.Student_MessageActivity;
import com.braleren.zgz.organ.student.student_message.fragment.AttendFragment;
import com.braleren.zgz.organ.student.student_message.fragment.PayFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The community's students: the list, a student's page with attendance and payments, and removal. */
public class StudentTest extends OrganScreens {

    @Test
    public void theListShowsEachStudentsCoachClassAndLessons() {
        StudentActivity list = open(StudentActivity.class);
        // The fixture holds four students, so they all fit on the first page.
        assertEquals(4, rows(list));
        View row = row(list, 0);
        assertEquals("小明", text(row, R.id.tv_name));
        assertEquals("王教练", text(row, R.id.tv_coach_name));
        assertEquals("篮球初级班", text(row, R.id.tv_class_name));
        assertEquals("18", text(row, R.id.remaining_classes));
        assertEquals("李销售", text(row, R.id.tv_introducers));
        click(row, R.id.ll_item);
        // The row click starts the student page with the id as a string extra; the test checks
        // that intent without opening the page.
        assertEquals("1", org.robolectric.Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("student_id"));
    }

    @Test
    public void aStudentsPageShowsTheProfileAttendanceAndPayments() {
        Student_MessageActivity page = open(Student_MessageActivity.class, new Intent().putExtra("student_id", "1"));
        assertEquals("小明", text(page, R.id.tv_student_name));
        assertEquals("男", text(page, R.id.tv_sex));
        assertEquals("小明家长", text(page, R.id.tv_parent_name));
        assertEquals("2016-05-01", text(page, R.id.tv_birthday));
        // The payment tab is clicked before both fragments are looked up; fragment() throws an
        // AssertionError for a type that is not attached.
        click(page, R.id.tv_pay);
        View attend = row(fragment(page, AttendFragment.class), 0);
        View pay = row(fragment(page, PayFragment.class), 0);
        assertEquals("到课", text(attend, R.id.tv_status));
        assertEquals("2026-12-15", text(attend, R.id.tv_date));
        // The payment row reuses the tv_status and tv_date ids, here holding the amount and the
        // pay date.
        assertEquals("2000", text(pay, R.id.tv_status));
        assertEquals("2026-01-10", text(pay, R.id.tv_date));
    }

    @Test
    public void theAttendanceStaysWhenTheStudentsPageIsRebuilt() {
        // Built by hand rather than with open so that the controller is kept for recreate. After
        // recreate, the attendance row is read from the new activity's fragment, not the old one.
        ActivityController<Student_MessageActivity> page = Robolectric.buildActivity(Student_MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Student_MessageActivity.class).putExtra("student_id", "1")).setup();
        settle();
        page.recreate();
        settle();
        assertEquals("到课", text(row(fragment(page.get(), AttendFragment.class), 0), R.id.tv_status));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // Copies student 4 into ids 5 to 12, giving twelve students: ten on the first page and two
        // on the next.
        for (int i = 5; i <= 12; i++) {
            backend.store.table("student").add(backend.store.find("student", "student_id", "4").clone()
                    .fluentPut("student_id", "" + i).fluentPut("student_name", "学员" + i));
        }
        StudentActivity list = open(StudentActivity.class);
        // The first load-more request fails, and the retry must ask for page two again. Skipping
        // ahead to page three would find nothing and leave 10 rows instead of 12.
        loadMoreAfterAFailure(list.getWindow().getDecorView());
        assertEquals(12, rows(list));
    }

    @Test
    public void aRemovedStudentLeavesTheListAfterLoadMoreAndSearch() {
        for (int i = 5; i <= 12; i++) {
            backend.store.table("student").add(backend.store.find("student", "student_id", "4").clone()
                    .fluentPut("student_id", "" + i).fluentPut("student_name", "学员" + i));
        }
        StudentActivity list = open(StudentActivity.class);
        assertEquals(10, rows(list));
        ((SmartRefreshLayout) list.findViewById(R.id.refresh)).autoLoadmore();
        settle();
        assertEquals(12, rows(list));
        // The student page is opened while the list screen stays alive, and the list's rows are
        // read again after the removal without reopening it.
        Student_MessageActivity page = open(Student_MessageActivity.class, new Intent().putExtra("student_id", "2"));
        click(page, R.id.remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        assertTrue(page.isFinishing());
        assertNull(backend.store.find("student", "student_id", "2"));
        // Ten rows, not eleven: after the removal the list reloads its first page rather than
        // dropping one row from the twelve it held.
        assertEquals(10, rows(list));
        assertEquals("小刚", text(row(list, 1), R.id.tv_name));

        // After that reload only students 1 and 3 to 11 are shown, so finding 学员12 proves the
        // search asks the backend instead of filtering the loaded rows.
        type(list, R.id.search_text, "学员12");
        click(list, R.id.search_btn);
        assertEquals(1, rows(list));
        assertEquals("学员12", text(row(list, 0), R.id.tv_name));
    }
}

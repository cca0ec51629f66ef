/*
 * Robolectric tests, run as the coach login, of three lists: leave requests, parents' evaluations
 * and lesson records. Each list is opened through list, which returns only after the first rows
 * arrive. Leave decisions are checked both on rebuilt rows and in the stored examine_status_code.
 */
package com.braleren.zgz.coach;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.classroomdetails.ClassroomDetailsActivity;
import com.braleren.zgz.coach.activity.coachevaluate.CoachEvaluateActivity;
import com.braleren.zgz.coach.activity.leave.CoachLeaveActivity;
import com.braleren.zgz.coach.activity.recordclass.CoachRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Leave approval, parents' evaluations and lesson records. */
public class CoachTeachingTest extends AppTest {

    @Before
    public void login() {
        // Runs before each test, so every list opens under this account.
        loginAs("13800000002");
    }

    private static ListView list(Class<? extends Activity> cls, int id) {
        Activity a = Robolectric.buildActivity(cls).setup().get();
        ListView list = a.findViewById(id);
        // Returns only once the first load has produced rows, so callers can read counts and rows
        // directly.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static View row(ListView list, int i) {
        // A fresh row built with no convertView reflects the adapter's data after each reply, even
        // before the ListView redraws.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void leaveRequestsAreApprovedOrRefused() {
        // Cloning leave 1 as leave 2 with another reason gives two requests. The list shows leave
        // 2 first, so row 1 is leave 1.
        JSONObject second = backend.store.find("leave", "leave_id", "1").clone();
        second.put("leave_id", "2");
        second.put("leave_reason", "感冒");
        backend.store.table("leave").add(second);
        ListView leaves = list(CoachLeaveActivity.class, R.id.leave_list);
        assertEquals(2, leaves.getAdapter().getCount());
        assertEquals("感冒", text(row(leaves, 0), R.id.leave_reason));
        assertEquals("待审核", text(row(leaves, 1), R.id.examine_status));
        assertEquals("事假", text(row(leaves, 1), R.id.leave_type));

        // Approving leave 1 stores examine_status_code 1 and makes its approve button invisible.
        row(leaves, 1).findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "已同意".equals(text(row(leaves, 1), R.id.examine_status)));
        assertEquals(View.INVISIBLE, row(leaves, 1).findViewById(R.id.btn_submit).getVisibility());
        assertEquals("1", backend.store.find("leave", "leave_id", "1").getString("examine_status_code"));

        // Refusing leave 2 stores examine_status_code 2.
        row(leaves, 0).findViewById(R.id.btn_refuse).performClick();
        waitFor(() -> "已拒绝".equals(text(row(leaves, 0), R.id.examine_status)));
        assertEquals("2", backend.store.find("leave", "leave_id", "2").getString("examine_status_code"));
    }

    @Test
    public void twoLeaveRequestsAnsweredAtOnceEachShowTheirOwnDecision() {
        JSONObject second = backend.store.find("leave", "leave_id", "1").clone();
        second.put("leave_id", "2");
        backend.store.table("leave").add(second);
        ListView leaves = list(CoachLeaveActivity.class, R.id.leave_list);
        // Both buttons are clicked before settle handles either reply. Each row must still show
        // its own decision, not both the last one.
        row(leaves, 1).findViewById(R.id.btn_submit).performClick();
        row(leaves, 0).findViewById(R.id.btn_refuse).performClick();
        settle();
        assertEquals("已同意", text(row(leaves, 1), R.id.examine_status));
        assertEquals("已拒绝", text(row(leaves, 0), R.id.examine_status));
    }

    @Test
    public void parentsEvaluationsAreListed() {
        ListView evaluations = list(CoachEvaluateActivity.class, R.id.evaluate_list);
        assertEquals(1, evaluations.getAdapter().getCount());
        assertEquals("小明家长", text(row(evaluations, 0), R.id.member_name));
        assertEquals("班级：篮球初级班", text(row(evaluations, 0), R.id.class_name));
        assertEquals("教练很耐心", text(row(evaluations, 0), R.id.evaluate_comment));
    }

    @Test
    public void aLessonRecordOpensItsClassroomDetails() {
        ListView records = list(CoachRecordActivity.class, R.id.record_list);
        // The record checked is the list's last row, and its position is passed to the click as
        // well.
        View first = row(records, records.getAdapter().getCount() - 1);
        assertEquals("篮球初级班", text(first, R.id.class_name));
        assertEquals("2026-12-15", text(first, R.id.class_date));
        // The click must start the details screen with the record's arrange_detail_id and the
        // coachRecord source flag.
        records.performItemClick(first, records.getAdapter().getCount() - 1, 0);
        Intent details = shadowOf((Activity) records.getContext()).getNextStartedActivity();
        assertEquals(ClassroomDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("arrange_detail_id"));
        assertEquals("coachRecord", details.getStringExtra("sourceFlag"));
    }
}

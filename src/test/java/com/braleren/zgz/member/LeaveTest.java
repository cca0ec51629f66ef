/*
 * Covers the member's leave request screen: the type and start-time checks, the count of leaves
 * left before a warning, the stored leave row, and how it appears in the coach's leave list. Every
 * test starts logged in as the same member through the @Before method. choose drives a picker
 * screen and hands its result back to the form; pick from TimetableTest answers the date and time
 * dialogs. leaves reads the stored rows for student 1, and the seed data already holds one such
 * row, which is why the counts here start from 1.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.leave.CoachLeaveActivity;
import com.braleren.zgz.member.activity.mem_qjxjsq_activity;
import com.braleren.zgz.member.activity.mem_sendphrase_activity;
import com.braleren.zgz.member.activity.select.SelectTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static com.braleren.zgz.member.TimetableTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's leave request: the form, its checks, the safe leave count, and the coach's list. */
public class LeaveTest extends AppTest {

    /**
     * Runs before each test, so each form opens as this member.
     */
    @Before
    public void login() {
        loginAs("13800000001");
    }

    /** Opens the picker that the view starts, taps the row at that position and hands its result back. */
    private static void choose(Activity form, int viewId, Class<? extends Activity> picker, int position) {
        // Idling the main looper first runs any posted work, so the view is ready before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(viewId).performClick();
        Intent request = shadowOf(form).getNextStartedActivity();
        assertEquals(picker.getName(), request.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, request).setup().get();
        // The type picker and the phrase picker use different list ids and take clicks
        // differently: the type rows react to their ll_item, the phrase list to item clicks.
        ListView list = p.findViewById(picker == SelectTypeActivity.class ? R.id.listview : R.id.send_phrase_list);
        android.view.View row = list.getAdapter().getView(position, null, list);
        if (picker == SelectTypeActivity.class) {
            row.findViewById(R.id.ll_item).performClick();
        } else {
            list.performItemClick(row, position, position);
        }
        assertTrue(p.isFinishing());
        // Returns the picker's own result intent to the form, standing in for the framework's
        // delivery of the result.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(p).getResultIntent());
    }

    private List<JSONObject> leaves() {
        // Only student 1's leave rows are returned. The seeded one comes first, so a new request
        // sits at index 1.
        return backend.store.select("leave", r -> "1".equals(r.getString("student_id")));
    }

    @Test
    public void requestStandsInTheCoachsLeaveList() {
        // Uses tomorrow, so both picked times lie in the future.
        LocalDate day = LocalDate.now().plusDays(1);
        Activity form = Robolectric.buildActivity(mem_qjxjsq_activity.class).setup().get();
        settle();
        // With the seeded settings, two leaves remain before the warning.
        assertEquals("2", text(form, R.id.tv_surplus_times));
        // Position 1 of the type list gives the sick-leave type; position 0, used in the other
        // tests, gives personal leave.
        choose(form, R.id.ll_leave_type, SelectTypeActivity.class, 1);
        assertEquals("病假", text(form, R.id.tv_leave_type));
        form.findViewById(R.id.start_time).performClick();
        pick(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 8, 0);
        form.findViewById(R.id.end_time).performClick();
        pick(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 18, 0);
        // The first phrase fills the reason text and also sets reason_id "3", which is saved with
        // the leave.
        choose(form, R.id.img_phrase, mem_sendphrase_activity.class, 0);
        form.findViewById(R.id.ll_comments).performClick();
        settle();

        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JSONObject leave = leaves().get(1);
        assertEquals("病假", leave.getString("leave_type"));
        // Times are stored as "yyyy-MM-dd HH:mm"; LocalDate prints the date part, so tomorrow plus
        // " 08:00" is the expected value.
        assertEquals(day + " 08:00", leave.getString("leave_starttime"));
        assertEquals("身体不舒服", leave.getString("leave_reason"));
        assertEquals("3", leave.getString("reason_id"));

        // Switching to the coach account checks that the new request is the first row of the
        // coach's leave list.
        loginAs("13800000002");
        Activity coach = Robolectric.buildActivity(CoachLeaveActivity.class).setup().get();
        settle();
        ListView list = coach.findViewById(R.id.leave_list);
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("小明", text(first, R.id.student_name));
        assertEquals("身体不舒服", text(first, R.id.leave_reason));
        assertEquals(day + " 18:00", text(first, R.id.leave_endtime));
    }

    @Test
    public void aMissingTypeOrStartTimeIsRefused() {
        Activity form = Robolectric.buildActivity(mem_qjxjsq_activity.class).setup().get();
        settle();
        // Submitting the empty form is refused for the missing type first. After a type is chosen,
        // it is refused for the missing start time, which shows the order of the checks. Neither
        // attempt stores a row.
        form.findViewById(R.id.ll_comments).performClick();
        settle();
        assertEquals("请先选择请假类型", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.ll_leave_type, SelectTypeActivity.class, 0);
        form.findViewById(R.id.ll_comments).performClick();
        settle();
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, leaves().size());
    }

    @Test
    public void pastTheSafeCountTheWarningIsConfirmedAndSentWithMore() {
        // Lowering the community's safe leave count to 1 makes the form show 0 leaves left. The
        // first submit then stops at a warning instead of saving.
        backend.store.find("community", "community_id", "1").put("leave_security_times", "1");
        // Start and end times arrive as extras, so only the type has to be chosen before
        // submitting.
        Intent times = new Intent().putExtra("start_time", "2030-01-01 08:00").putExtra("end_time", "2030-01-01 18:00");
        Activity form = Robolectric.buildActivity(mem_qjxjsq_activity.class, times).setup().get();
        settle();
        assertEquals("0", text(form, R.id.tv_surplus_times));
        choose(form, R.id.ll_leave_type, SelectTypeActivity.class, 0);
        form.findViewById(R.id.ll_comments).performClick();
        settle();
        assertEquals(1, leaves().size());

        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("已超出安全请假次数，是否继续操作", text(warning.getWindow().getDecorView(), R.id.dialog_message));
        // Confirming with dialog_right sends the request again. This time a row is stored, and the
        // last request to the backend carries flag "more".
        warning.findViewById(R.id.dialog_right).performClick();
        settle();
        assertEquals(2, leaves().size());
        assertEquals("事假", leaves().get(1).getString("leave_type"));
        assertEquals("more", backend.store.requests.get(backend.store.requests.size() - 1).getString("flag"));
        assertTrue(form.isFinishing());
    }
}

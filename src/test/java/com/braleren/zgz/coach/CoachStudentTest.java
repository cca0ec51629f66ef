/*
 * Robolectric tests that run as one login and cover three screens: the student list, the class
 * picker it opens, and the lesson-sending form. Each test checks both the rebuilt rows and the
 * rows in the backend store. Lists here fill after the screen starts, so each step that reaches
 * the backend is followed by waitFor on a visible result before anything is asserted. start turns
 * the intent the current screen last fired into a real activity, which lets one test cross from
 * screen to screen.
 */
package com.braleren.zgz.coach;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.coach.activity.coachstudent.CoachStudentActivity;
import com.braleren.zgz.coach.activity.coachstudent.SelectClassActivity;
import com.braleren.zgz.coach.activity.sendlesson.CoachSendLessonActivity;
import com.braleren.zgz.coach.activity.sendlesson.CoachSendPhraseActivity;
import com.braleren.zgz.organ.coach.mystudentlist.MyStudentListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My students: list and search, placing and moving them between classes, sending them lessons. */
public class CoachStudentTest extends AppTest {

    @Before
    public void login() {
        // Runs before each test, so every screen below opens under this account and sees its
        // students and classes.
        loginAs("13800000002");
    }

    /** The text of the view, "" while the row has no such view (a waiting row has no class). */
    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static int count(ListView lv) {
        // A list that has no adapter yet counts as empty, so waitFor conditions can run before the
        // first load without throwing.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row from the adapter with no convertView, so the row shows the adapter's
        // current data even if the ListView has not laid out or redrawn.
        return list.getAdapter().getView(i, null, list);
    }

    private static Activity start(Activity from, Class<? extends Activity> cls) {
        // Robolectric's getNextStartedActivity takes the intent off the queue, so each started
        // screen is consumed once. The same intent then launches cls, which keeps its extras, and
        // settle lets start-up loading run before the caller looks.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        settle();
        return a;
    }

    /** Picks the class of that name in the class picker that the student row's button opens. */
    private void pickClass(Activity students, View button, String className) {
        button.performClick();
        Activity select = start(students, SelectClassActivity.class);
        ListView classes = select.findViewById(R.id.list);
        // The picker is expected to offer exactly two classes before any row is clicked.
        waitFor(() -> count(classes) == 2);
        // Clicks every row whose name matches, which is one click when the names differ. A name
        // that matches nothing clicks no row, and isFinishing then never becomes true.
        for (int i = 0; i < classes.getAdapter().getCount(); i++) {
            if (className.equals(text(row(classes, i), R.id.class_name))) {
                classes.performItemClick(row(classes, i), i, i);
            }
        }
        // The picker finishing is taken as the sign that a choice was accepted; callers then check
        // the list and the store.
        waitFor(select::isFinishing);
    }

    @Test
    public void studentsAreListedSearchedAndPlacedInClasses() {
        Activity students = Robolectric.buildActivity(CoachStudentActivity.class).setup().get();
        ListView list = students.findViewById(R.id.list_item);
        // Three students are expected for this login before any search.
        waitFor(() -> count(list) == 3);
        assertEquals("所在班级：篮球初级班", text(row(list, 0), R.id.class_name));
        // Row 0 already has a class, so it shows the class name and hides the change-class button.
        // Row 1 has no class and offers the set-class button instead.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.change_class).getVisibility());
        assertEquals("编班", text(row(list, 1), R.id.set_class));

        ((EditText) students.findViewById(R.id.search_text)).setText("小红");
        // Searching for one name narrows the list to a single row, so row 0 below is that student.
        students.findViewById(R.id.search_btn).performClick();
        waitFor(() -> count(list) == 1);
        // Placing the searched student in the other class must write class_id 2 to stored student
        // 2.
        pickClass(students, row(list, 0).findViewById(R.id.set_class), "篮球提高班");
        assertEquals("2", backend.store.find("student", "student_id", "2").getString("class_id"));
        // The list reloads after the picker closes, so the rebuilt row is waited on rather than
        // read at once.
        waitFor(() -> "所在班级：篮球提高班".equals(text(row(list, 0), R.id.class_name)));

        ((EditText) students.findViewById(R.id.search_text)).setText("小刚");
        students.findViewById(R.id.search_btn).performClick();
        // Waits on the name because the row count may be 1 both before and after this second
        // search.
        waitFor(() -> "小刚".equals(text(row(list, 0), R.id.name)));
        // A student whose lessons are used up still offers the change-class button, and moving
        // them rewrites student 3's class_id.
        assertEquals("课时用完", text(row(list, 0), R.id.learning_status));
        pickClass(students, row(list, 0).findViewById(R.id.change_class), "篮球提高班");
        assertEquals("2", backend.store.find("student", "student_id", "3").getString("class_id"));
        waitFor(() -> "所在班级：篮球提高班".equals(text(row(list, 0), R.id.class_name)));
    }

    @Test
    public void aStudentPlacedAfterLoadMoreShowsInTheReloadedFirstPage() {
        // Cloning student 2 as ids 5 to 13 adds nine rows to the three already there: twelve
        // students, which is a first page of ten plus a second page of two.
        for (int i = 5; i <= 13; i++) {
            backend.store.table("student").add(backend.store.find("student", "student_id", "2").clone()
                    .fluentPut("student_id", "" + i).fluentPut("student_name", "学员" + i));
        }
        Activity students = Robolectric.buildActivity(CoachStudentActivity.class).setup().get();
        ListView list = students.findViewById(R.id.list_item);
        waitFor(() -> count(list) == 10);
        ((SmartRefreshLayout) students.findViewById(R.id.refresh)).autoLoadmore();
        // Loading more appends the remaining two rows, giving 12.
        waitFor(() -> count(list) == 12);
        // Placing a student while all twelve rows show makes the list reload. The reload holds
        // only the first page of ten, with the new class shown in row 1.
        pickClass(students, row(list, 1).findViewById(R.id.set_class), "篮球提高班");
        waitFor(() -> "所在班级：篮球提高班".equals(text(row(list, 1), R.id.class_name)));
        assertEquals(10, count(list));
    }

    @Test
    public void aPlacementInAFullClassIsRefusedAndTheClassListStillRefreshes() {
        // A max_student of 0 makes class 2 full for any placement.
        backend.store.find("class", "class_id", "2").put("max_student", "0");
        Activity students = Robolectric.buildActivity(CoachStudentActivity.class).setup().get();
        ListView list = students.findViewById(R.id.list_item);
        waitFor(() -> count(list) == 3);
        row(list, 1).findViewById(R.id.set_class).performClick();
        Activity select = start(students, SelectClassActivity.class);
        ListView classes = select.findViewById(R.id.list);
        waitFor(() -> count(classes) == 2);
        // The picker's row order is not fixed, so the index of the full class is found by its
        // name.
        int full = "篮球提高班".equals(text(row(classes, 0), R.id.class_name)) ? 0 : 1;
        classes.performItemClick(row(classes, full), full, full);
        // The refusal is reported as a toast saying the class is full.
        waitFor(() -> "班级人数已满".equals(ShadowToast.getTextOfLatestToast()));
        ((SmartRefreshLayout) select.findViewById(R.id.refresh)).autoRefresh();
        // After a pull-to-refresh that follows the refusal, the class list must still be visible
        // and still hold both classes.
        settle();
        assertEquals(View.VISIBLE, classes.getVisibility());
        assertEquals(2, count(classes));
    }

    @Test
    public void lessonsSentToAPickedStudentAwaitTheOrganisationsApproval() {
        Activity send = Robolectric.buildActivity(CoachSendLessonActivity.class).setup().get();
        // On this screen the top-right button is the submit action, and the bottom button stays
        // hidden.
        assertEquals("提交", text(send, R.id.btn_TopRightButton));
        assertEquals(View.GONE, send.findViewById(R.id.subbutton).getVisibility());
        ((EditText) send.findViewById(R.id.times_edit)).setText("2");
        // Submitting with a lesson count but no student picked stops with the toast asking for a
        // student.
        send.findViewById(R.id.btn_TopRightButton).performClick();
        assertEquals("请输入申送学员", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.choose).performClick();
        Activity picker = start(send, MyStudentListActivity.class);
        ListView students = picker.findViewById(R.id.listview);
        waitFor(() -> count(students) == 3);
        // Tapping row 1 picks that student and sets the picker's result.
        row(students, 1).findViewById(R.id.ll_item).performClick();
        // Robolectric does not hand results between activities by itself. The picker's result code
        // and intent are therefore delivered back to the sending screen under the request it
        // started.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("小红", text(send, R.id.choose));

        send.findViewById(R.id.choose_reason).performClick();
        // The phrase screen is requested asynchronously. Peeking, not taking, leaves the intent on
        // the queue for start to consume and keeps a copy for receiveResult.
        waitFor(() -> shadowOf(send).peekNextStartedActivityForResult() != null);
        Intent phraseIntent = shadowOf(send).peekNextStartedActivityForResult().intent;
        Activity phrases = start(send, CoachSendPhraseActivity.class);
        ListView phraseList = phrases.findViewById(R.id.send_phrase_list);
        waitFor(() -> count(phraseList) == 2);
        phraseList.performItemClick(row(phraseList, 0), 0, 0);
        shadowOf(send).receiveResult(phraseIntent, shadowOf(phrases).getResultCode(), shadowOf(phrases).getResultIntent());
        assertEquals("表现优秀奖励", text(send, R.id.reason_edit));

        send.findViewById(R.id.btn_TopRightButton).performClick();
        waitFor(send::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The last sendlesson row is taken as the one just submitted. It must carry student 2, the
        // two lessons typed, and the picked phrase's id 15.
        List<JSONObject> sent = backend.store.table("sendlesson");
        JSONObject mine = sent.get(sent.size() - 1);
        assertEquals("2", mine.getString("student_id"));
        assertEquals("2", mine.getString("class_times"));
        assertEquals("15", mine.getString("phrase_id"));
        // Queries the backend directly as the organisation login for its send list on page 0. Its
        // last entry must be this send, which is how the test shows the send awaits that
        // organisation's approval.
        JSONArray approvals = JSON.parseObject(backend.dispatch("{\"ctlname\":\"train_community_sendlesson\","
                + "\"method\":\"listSendlesson\",\"login_name\":\"jigou01\",\"page\":0}")).getJSONObject("data").getJSONArray("send_list");
        assertEquals(mine.getString("send_id"), approvals.getJSONObject(approvals.size() - 1).getString("send_id"));
    }
}

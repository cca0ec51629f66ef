/*
 * Tests the coach's class screens against the backend store, logged in as "13800000002". Before
 * each test the static plan maps in Const are reset and the class list is opened, waiting for its
 * two seeded classes. start takes the activity a screen asked to open, checks its class and builds
 * it. openFilledPlan fills an own plan on the plan screen, leaving only the week days. The tests
 * cover list rows, details and deleting an empty class, paging after an add event, and adding a
 * class with a template plan. They also cover time picking across recreation, teardown before
 * templates arrive, and own-plan validation and replacement.
 */
package com.braleren.zgz.coach;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.Const;
import com.braleren.zgz.base.bean.MessageEvent;
import com.braleren.zgz.coach.activity.coachclass.CoachClassActivity;
import com.braleren.zgz.coach.activity.coachclass.CoachClassAddEditActivity;
import com.braleren.zgz.coach.activity.coachclass.CoachClassCoursePlanActivity;
import com.braleren.zgz.coach.activity.coachclass.CoachClassDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static com.braleren.zgz.member.TimetableTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My classes: list, details and delete, add and edit with a course plan. */
public class CoachClassTest extends AppTest {
    /**
     * The class list screen, rebuilt before every test and read by rows and row.
     */
    private Activity list;

    @Before
    public void openList() {
        // These static maps hold plan data between screens. Resetting them keeps one test's plan
        // from leaking into the next.
        Const.CLASS_TEMPLATE_DATA = new HashMap<>();
        Const.CLASS_DEFINE_DATA = new HashMap<>();
        Const.CLASS_WEEK_DAY = new HashMap<>();
        loginAs("13800000002");
        list = Robolectric.buildActivity(CoachClassActivity.class).setup().get();
        waitFor(() -> count(rows()) == 2);
    }

    /**
     * A list with no adapter yet counts as empty, so waiting can begin before the first page
     * arrives.
     */
    private static int count(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    private ListView rows() {
        return list.findViewById(R.id.list_item);
    }

    /**
     * Builds a fresh row from the current adapter with no convertView, so it reflects data at call
     * time.
     */
    private View row(int i) {
        ListView lv = rows();
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Opens the class's own plan from its edit screen and fills all but the week days. */
    private Activity openFilledPlan(Activity edit) {
        edit.findViewById(R.id.arrange_plan_rlayout).performClick();
        Activity plan = start(edit, CoachClassCoursePlanActivity.class);
        ((EditText) plan.findViewById(R.id.plan_name_et)).setText("寒假集训");
        plan.findViewById(R.id.stime_et).performClick();
        // Each pick follows the click that opens its field. The results are later checked as
        // 14:00, 15:30 and 2027-01-18.
        pick(14, 0);
        plan.findViewById(R.id.etime_et).performClick();
        pick(15, 30);
        ((EditText) plan.findViewById(R.id.times_et)).setText("8");
        plan.findViewById(R.id.sdate_et).performClick();
        pick(2027, 1, 18);
        return plan;
    }

    /**
     * Reads the activity the given screen asked to start and asserts it is the expected class.
     * settle then lets pending work run before the caller reads the new screen.
     */
    private Activity start(Activity from, Class<? extends Activity> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        settle();
        return a;
    }

    @Test
    public void classListOpensDetailsAndAnEmptyClassIsDeleted() {
        assertEquals("篮球初级班", text(row(0), R.id.class_name));
        assertEquals("课次排课", text(row(0), R.id.class_arrang_type));
        assertEquals("上课地点：阳光体育馆2号场", text(row(1), R.id.class_address));

        // Clicking the first row opens class 1's details, with two students and a Tue/Thu/Sat
        // 16:00-17:30 plan of 20 lessons.
        rows().performItemClick(row(0), 0, 0);
        Activity detail = start(list, CoachClassDetailActivity.class);
        waitFor(() -> "篮球初级班".equals(text(detail, R.id.class_name)));
        assertEquals(2, ((ListView) detail.findViewById(R.id.student_list)).getAdapter().getCount());
        View time = ((ListView) detail.findViewById(R.id.attend_class_time)).getAdapter().getView(0, null, null);
        assertEquals("周二、周四、周六 16:00-17:30 共20次", text(time, R.id.class_times));
        // A class with students shows no delete button text.
        assertEquals("", text(detail, R.id.subbutton));

        rows().performItemClick(row(1), 1, 1);
        Activity empty = start(list, CoachClassDetailActivity.class);
        // The second class has no students, so its details offer 班级删除 once loaded.
        waitFor(() -> "班级删除".equals(text(empty, R.id.subbutton)));
        empty.findViewById(R.id.subbutton).performClick();
        // Deleting needs the confirm dialog's right button. The details screen then finishes, the
        // backend row for class 2 is removed and the list drops to one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        waitFor(empty::isFinishing);
        assertNull(backend.store.find("class", "class_id", "2"));
        waitFor(() -> count(rows()) == 1);
    }

    @Test
    public void aSavedClassReloadsTheFirstPageAndLoadMoreStillAppends() {
        // Nine clones of class 1 with ids 3 to 11 make eleven classes. Pages hold ten, so the
        // counts go 10, then 11 after load more.
        for (int i = 3; i <= 11; i++) {
            JSONObject c = backend.store.find("class", "class_id", "1").clone();
            backend.store.table("class").add(c.fluentPut("class_id", "" + i).fluentPut("class_name", "班" + i));
        }
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitFor(() -> count(rows()) == 10);
        refresh.autoLoadmore();
        waitFor(() -> count(rows()) == 11);
        // The "addClass" event reloads only the first page, ten rows. A later load more must
        // append page two again with 班11 at index 10, so the reload resets the page position.
        EventBus.getDefault().post(new MessageEvent("", "addClass"));
        waitFor(() -> count(rows()) == 10);
        refresh.autoLoadmore();
        waitFor(() -> count(rows()) == 11);
        assertEquals("班11", text(row(10), R.id.class_name));
    }

    @Test
    public void newClassWithATemplatePlanShowsInTheList() {
        list.findViewById(R.id.option_plus).performClick();
        Activity add = start(list, CoachClassAddEditActivity.class);
        ((EditText) add.findViewById(R.id.class_name)).setText("周末启蒙班");
        ((EditText) add.findViewById(R.id.student_num)).setText("12");
        ((EditText) add.findViewById(R.id.class_address)).setText("阳光体育馆3号场");

        add.findViewById(R.id.arrange_plan_rlayout).performClick();
        Activity plan = start(add, CoachClassCoursePlanActivity.class);
        // Committing before a template is chosen is refused with a toast.
        plan.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择课程模板", ShadowToast.getTextOfLatestToast());
        ListView templates = plan.findViewById(R.id.list_item);
        waitFor(() -> count(templates) == 2);
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        plan.findViewById(R.id.start_time).performClick();
        pick(9, 0);
        plan.findViewById(R.id.end_time).performClick();
        pick(10, 30);
        // With a template and 09:00-10:30 chosen, the commit finishes the plan screen. The
        // template's name 周一三五班 then appears in the add screen's plan list.
        plan.findViewById(R.id.commit_btn).performClick();
        settle();
        assertTrue(plan.isFinishing());
        ListView planNames = add.findViewById(R.id.list_item);
        assertEquals("周一三五班", text(planNames.getAdapter().getView(0, null, planNames), R.id.plan_name));

        add.findViewById(R.id.commit_btn).performClick();
        waitFor(add::isFinishing);
        JSONObject saved = backend.store.find("class", "class_name", "周末启蒙班");
        // A template plan saves the class with arrang_type "loop", and its course plan keeps the
        // picked start and end times.
        assertEquals("loop", saved.getString("arrang_type"));
        List<JSONObject> plans = backend.store.select("courseplan", p -> saved.getString("class_id").equals(p.getString("class_id")));
        assertEquals("09:00", plans.get(0).getString("class_stime"));
        assertEquals("10:30", plans.get(0).getString("class_etime"));
        // The new class appears as the third row after the two seeded ones.
        waitFor(() -> count(rows()) == 3);
        assertEquals("周末启蒙班", text(row(2), R.id.class_name));
    }

    @Test
    public void anEndAfterTheShownStartIsTakenAfterThePlanScreenIsRebuilt() {
        list.findViewById(R.id.option_plus).performClick();
        Activity add = start(list, CoachClassAddEditActivity.class);
        add.findViewById(R.id.arrange_plan_rlayout).performClick();
        ActivityController<CoachClassCoursePlanActivity> plan = Robolectric.buildActivity(CoachClassCoursePlanActivity.class, shadowOf(add).getNextStartedActivity()).setup();
        plan.get().findViewById(R.id.start_time).performClick();
        // The start is set to 00:00 and the screen is then recreated. An end of 00:01, one minute
        // after the shown start, must still be accepted and shown, so the start must survive
        // recreation.
        pick(0, 0);
        plan.recreate();
        settle();
        plan.get().findViewById(R.id.end_time).performClick();
        pick(0, 1);
        assertEquals("00:01", text(plan.get(), R.id.end_time));
    }

    @Test
    public void leavingThePlanScreenBeforeItsTemplatesArriveDoesNotCrash() throws Exception {
        list.findViewById(R.id.option_plus).performClick();
        Activity add = start(list, CoachClassAddEditActivity.class);
        add.findViewById(R.id.arrange_plan_rlayout).performClick();
        Intent plan = shadowOf(add).getNextStartedActivity();
        // The plan screen is built and destroyed in one block given to answeredAfter. There is no
        // assertion, so the test passes if the later template reply is handled without throwing.
        answeredAfter(() -> Robolectric.buildActivity(CoachClassCoursePlanActivity.class, plan).setup().pause().stop().destroy());
    }

    @Test
    public void ownPlanIsRefusedUntilCompleteAndTheLastOneReplacesTheClassPlan() {
        row(0).findViewById(R.id.edit_btn).performClick();
        Activity edit = start(list, CoachClassAddEditActivity.class);
        waitFor(() -> "篮球初级班".equals(((EditText) edit.findViewById(R.id.class_name)).getText().toString()));
        // Class 1 is a lesson-count class, which the edit screen shows as （课次排课）.
        assertEquals("（课次排课）", text(edit, R.id.arrange_type));

        Activity plan = openFilledPlan(edit);
        // Two taps toggle Tuesday on and off, so no week day is chosen. The commit is refused with
        // a toast and the screen stays open.
        plan.findViewById(R.id.week_two).performClick();
        plan.findViewById(R.id.week_two).performClick();
        plan.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择上课周期", ShadowToast.getTextOfLatestToast());
        assertFalse(plan.isFinishing());

        // A third tap selects Tuesday again, and the plan is accepted.
        plan.findViewById(R.id.week_two).performClick();
        plan.findViewById(R.id.commit_btn).performClick();
        settle();
        assertTrue(plan.isFinishing());
        edit.findViewById(R.id.arrange_plan_rlayout).performClick();
        Activity again = start(edit, CoachClassCoursePlanActivity.class);
        // Reopening the plan shows the saved own plan, not a blank form.
        assertEquals("寒假集训", ((EditText) again.findViewById(R.id.plan_name_et)).getText().toString());
        ((EditText) again.findViewById(R.id.plan_name_et)).setText("寒假集训二期");
        again.findViewById(R.id.commit_btn).performClick();
        settle();
        edit.findViewById(R.id.commit_btn).performClick();
        waitFor(edit::isFinishing);
        List<JSONObject> plans = backend.store.select("courseplan", p -> "1".equals(p.getString("class_id")));
        // Two plans were committed, but class 1 ends with one plan row carrying the last name.
        // week_day is stored as JSON keyed by day number, and the picked date becomes the class
        // start_date.
        assertEquals(1, plans.size());
        assertEquals("寒假集训二期", plans.get(0).getString("coursemould_name"));
        assertEquals("{\"2\":\"周二\"}", plans.get(0).getString("week_day"));
        assertEquals("14:00", plans.get(0).getString("class_stime"));
        assertEquals("15:30", plans.get(0).getString("class_etime"));
        assertEquals("2027-01-18", backend.store.find("class", "class_id", "1").getString("start_date"));
    }

    @Test
    public void anOwnPlanRenamedOnReopeningKeepsTheNewNameAfterATabTap() {
        row(0).findViewById(R.id.edit_btn).performClick();
        Activity edit = start(list, CoachClassAddEditActivity.class);
        waitFor(() -> "篮球初级班".equals(((EditText) edit.findViewById(R.id.class_name)).getText().toString()));
        Activity plan = openFilledPlan(edit);
        plan.findViewById(R.id.week_two).performClick();
        plan.findViewById(R.id.commit_btn).performClick();
        settle();

        edit.findViewById(R.id.arrange_plan_rlayout).performClick();
        Activity again = start(edit, CoachClassCoursePlanActivity.class);
        ((EditText) again.findViewById(R.id.plan_name_et)).setText("寒假集训二期");
        // Tapping the lesson-count tab after renaming must not restore the earlier name.
        again.findViewById(R.id.tab_times_ll).performClick();
        again.findViewById(R.id.commit_btn).performClick();
        settle();
        edit.findViewById(R.id.commit_btn).performClick();
        waitFor(edit::isFinishing);
        List<JSONObject> plans = backend.store.select("courseplan", p -> "1".equals(p.getString("class_id")));
        assertEquals("寒假集训二期", plans.get(0).getString("coursemould_name"));
    }
}

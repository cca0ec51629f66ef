/*
 * Checks member screens that load asynchronously. Each test logs in, opens the activity through
 * open() and polls with waitFor() until the expected rows or text appear, because assertions made
 * earlier would see empty views. Tests that need more data add rows to the backend store before
 * opening the screen.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.ClassParticipantsActivity;
import com.braleren.zgz.member.activity.MemberRuTuanActivity;
import com.braleren.zgz.member.activity.mem_mcy_activity;
import com.braleren.zgz.member.activity.mem_mypxr_activity;
import com.braleren.zgz.member.activity.mem_sellteam_activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trainee card with its renewal plans, my team, teammates and who attended a class. */
public class TraineeTest extends AppTest {

    @Test
    public void traineeCardShowsClassesLeftAndRenewalPlans() {
        loginAs("13800000001");
        Activity card = open(mem_mypxr_activity.class, null);
        View screen = card.getWindow().getDecorView();
        // Waits on both the classes-left text and the plan row, since the card and its plans may
        // arrive separately.
        waitFor(() -> "剩余课次：18".equals(text(screen, R.id.keci_tv)) && rows(card, R.id.policylist) == 1);
        assertEquals("小明", text(screen, R.id.nickname_tv));
        assertEquals("剩余课次：18", text(screen, R.id.keci_tv));
        assertEquals("有效期：2027-01-10", text(screen, R.id.time_tv));
        assertEquals(1, rows(card, R.id.policylist));
        View plan = row(card, R.id.policylist, 0);
        assertEquals("篮球20次卡", text(plan, R.id.cost_name));
        plan.findViewById(R.id.xufei_tv).performClick();
        // Renewing a plan starts the enrolment screen; the rules link opens a page whose title
        // extra is checked.
        assertEquals(MemberRuTuanActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.rule_into).performClick();
        assertEquals("入团须知", next(card).getStringExtra("title"));
    }

    @Test
    public void myTeamListsTeammatesPageByPage() {
        // Eleven teammates introduced by this member, plus the one in the store already, make 12.
        // The title counts all 12, the first page shows 10, and load more adds the last 2.
        for (int i = 0; i < 11; i++) {
            backend.store.table("distribution").add(new JSONObject().fluentPut("login_name", "1390000010" + i)
                    .fluentPut("nickname", "队友" + i).fluentPut("head_img", "").fluentPut("introducer", "13800000001"));
        }
        loginAs("13800000001");
        Activity team = open(mem_sellteam_activity.class, null);
        waitFor(() -> rows(team, R.id.policylist) == 10);
        assertEquals("我的队友(12)", ((TextView) team.findViewById(R.id.txt_AppTitle)).getText().toString());
        // The teammate already in the store lists first, ahead of the added ones.
        assertEquals("小红家长", text(row(team, R.id.policylist, 0), R.id.regiment_name));
        ((SmartRefreshLayout) team.findViewById(R.id.jigou_refresh)).autoLoadmore();
        waitFor(() -> rows(team, R.id.policylist) == 12);
    }

    @Test
    public void memberWithoutTeammatesSeesTheServersMessage() {
        // A fresh member who introduced nobody gets an empty list, and the screen shows the text
        // the server returns.
        backend.store.table("user").add(new JSONObject().fluentPut("login_name", "13800000009").fluentPut("userRole", "member").fluentPut("nickname", "新家长"));
        loginAs("13800000009");
        Activity team = open(mem_sellteam_activity.class, null);
        waitFor(() -> team.findViewById(R.id.no_data_region).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, team.findViewById(R.id.no_data_region).getVisibility());
        assertEquals("暂无队友", ((TextView) team.findViewById(R.id.no_data_describe)).getText().toString());
    }

    @Test
    public void teammatesScreenListsOneRowPerPlan() {
        loginAs("13800000001");
        Activity mates = open(mem_mcy_activity.class, null);
        waitFor(() -> rows(mates, R.id.policylist) == 1);
    }

    @Test
    public void classParticipantsListsTheStudentsOfTheLesson() {
        loginAs("13800000001");
        Activity who = open(ClassParticipantsActivity.class, new Intent().putExtra("arrange_detail_id", "1"));
        // The expected count comes from the store's students in class 1, so the test follows the
        // seed data rather than a fixed number.
        int n = backend.store.select("student", s -> "1".equals(s.getString("class_id"))).size();
        waitFor(() -> rows(who, R.id.naming_list) == n);
        View first = row(who, R.id.naming_list, 0);
        assertEquals("小明", text(first, R.id.student_name));
        assertEquals("男", text(first, R.id.student_sex));
    }
}

/*
 * Covers the organisation's coach screens against the backend store: adding a coach, searching and
 * paging the list, editing details, and listing a coach's students. Child screens come from next()
 * and return through returnTo(), which lets the parent refresh. The first test continues into the
 * login screen to show that a newly added coach can sign in with an SMS code read from the store.
 */
package com.braleren.zgz.organ;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.coach.FragmentMainActivity;
import com.braleren.zgz.organ.coach.CoachActivity;
import com.braleren.zgz.organ.coach.add.AddActivity;
import com.braleren.zgz.organ.coach.details.Detail_CoachActivity;
import com.braleren.zgz.organ.coach.edit.EditActivity;
import com.braleren.zgz.organ.coach.mystudentlist.MyStudentListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Coaches: the list, adding one (who can then log in by SMS), details and editing, a coach's students. */
public class CoachesTest extends OrganScreens {

    @Test
    public void anAddedCoachIsListedAndLogsInBySmsAsACoach() {
        CoachActivity list = open(CoachActivity.class);
        assertEquals("王教练", text(row(list, 0), R.id.tv_name));
        click(list, R.id.right);
        AddActivity add = next(list, AddActivity.class);
        assertEquals("完成", text(add, R.id.tv_right));
        type(add, R.id.et_name, "赵教练");
        // 13800000002 already belongs to a coach, so saving is refused with a toast; only then is
        // an unused number entered.
        type(add, R.id.et_phone, "13800000002");
        click(add, R.id.tv_right);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000099");
        type(add, R.id.et_money, "120");
        click(add, R.id.radio_nv);
        click(add, R.id.tv_right);
        // The female radio is stored as sex "0" and the fee as hour_cost "120".
        JSONObject coach = backend.store.find("coach", "mobile", "13900000099");
        assertEquals("0", coach.getString("sex"));
        assertEquals("120", coach.getString("hour_cost"));
        returnTo(list, add);
        // The list holds the seeded coach and the new one; searching "赵" leaves only the new one.
        assertEquals(2, rows(list));
        type(list, R.id.search_text, "赵");
        click(list, R.id.search_btn);
        assertEquals(1, rows(list));
        assertEquals("赵教练", text(row(list, 0), R.id.tv_name));

        login_activity login = open(login_activity.class);
        type(login, R.id.et_phone, "13900000099");
        click(login, R.id.tv_yanzhengma);
        // The code is taken from the newest sms_code row, which is the one the tap just sent.
        List<JSONObject> codes = backend.store.table("sms_code");
        type(login, R.id.et_yanzhengma, codes.get(codes.size() - 1).getString("code"));
        // The coach role is chosen before logging in, and success starts the coach home screen.
        login.findViewById(R.id.select_coach).performClick();
        click(login, R.id.yh_login);
        assertEquals(FragmentMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingMoreStaysOnTheSearchThatWasRun() {
        // Ten copies of coach 1, named 教练2 to 教练11, make 11 coaches in all.
        for (int i = 2; i <= 11; i++) {
            backend.store.table("coach").add(backend.store.find("coach", "coach_id", "1").clone()
                    .fluentPut("coach_id", "" + (100 + i)).fluentPut("coach_name", "教练" + i));
        }
        CoachActivity list = open(CoachActivity.class);
        // Typing "王" without tapping search must not filter the load more: all 11 rows arrive and
        // the last is 教练11.
        type(list, R.id.search_text, "王");
        ((SmartRefreshLayout) list.findViewById(R.id.refresh)).autoLoadmore();
        settle();
        assertEquals(11, rows(list));
        assertEquals("教练11", text(row(list, 10), R.id.tv_name));
    }

    @Test
    public void anEditedCoachShowsTheChangeInTheDetails() {
        CoachActivity list = open(CoachActivity.class);
        click(row(list, 0), R.id.ll_item);
        Detail_CoachActivity detail = next(list, Detail_CoachActivity.class);
        assertEquals("男", text(detail, R.id.tv_xb));
        assertEquals("100", text(detail, R.id.et_money));
        click(detail, R.id.tv_right);
        EditActivity edit = next(detail, EditActivity.class);
        assertEquals("王教练", text(edit, R.id.et_name));
        type(edit, R.id.et_basemoney, "4000");
        click(edit, R.id.radio_nv);
        click(edit, R.id.tv_right);
        // Returning from the editor makes the details show the new base pay and sex.
        returnTo(detail, edit);
        assertEquals("4000", text(detail, R.id.et_basemoney));
        assertEquals("女", text(detail, R.id.tv_xb));
    }

    @Test
    public void aCoachsStudentsAreListed() {
        CoachActivity list = open(CoachActivity.class);
        // The row's operation button opens that coach's student list.
        click(row(list, 0), R.id.tv_operation);
        MyStudentListActivity students = next(list, MyStudentListActivity.class);
        assertEquals("王教练", text(students, R.id.tv_coach_name));
        assertEquals("小明", text(row(students, 0), R.id.tv_name));
    }
}

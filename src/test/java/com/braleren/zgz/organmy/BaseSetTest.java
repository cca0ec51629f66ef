/*
 * Covers the community's base settings screen, opened with member_role "community", and the team
 * rates screen with its three status tabs and its add-or-edit cost screen. Tests act through the
 * screens and then check the backend store directly. For the password and for the offered rates
 * they also send a JSON request through backend.dispatch to see what the server now answers.
 * Load-more and teardown on the expired tab are tried against requests that fail or are still
 * pending.
 */
package com.braleren.zgz.organmy;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.R;
import com.braleren.zgz.organ.OrganScreens;
import com.braleren.zgz.organ.my_organ.base_set.BaseSetActivity;
import com.braleren.zgz.organ.my_organ.base_set.team.TeamRatesActivity;
import com.braleren.zgz.organ.my_organ.base_set.team.detail.CostActivity;
import com.braleren.zgz.organ.my_organ.base_set.team.fragment.ExpireFragment;
import com.braleren.zgz.organ.my_organ.base_set.team.fragment.NotStartedFragment;
import com.braleren.zgz.organ.my_organ.base_set.team.fragment.UserFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Base settings: the safe leave count, the password, and the team rates. */
public class BaseSetTest extends OrganScreens {

    /**
     * Sends a password login for jigou01 straight to the backend, bypassing any screen, and
     * returns only the status field of the reply.
     */
    private static String login(String password) {
        return JSON.parseObject(backend.dispatch(new JSONObject().fluentPut("ctlname", "user_login").fluentPut("method", "userLogin")
                .fluentPut("login_type", "pwd").fluentPut("login_name", "jigou01").fluentPut("login_pwd", password).toJSONString())).getString("status");
    }

    @Test
    public void theSafeLeaveCountIsShownAndSaved() {
        BaseSetActivity set = open(BaseSetActivity.class, new Intent().putExtra("member_role", "community"));
        // The fixture community starts with a safe leave count of 3.
        assertEquals("3", text(set, R.id.et_leave_times));
        type(set.getWindow().getDecorView(), R.id.et_leave_times, "5");
        click(set, R.id.tv_save_leave);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", backend.store.find("community", "community_id", "1").getString("leave_security_times"));
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneIsRefused() {
        BaseSetActivity set = open(BaseSetActivity.class, new Intent().putExtra("member_role", "community"));
        View root = set.getWindow().getDecorView();
        type(root, R.id.et_old_pwd, "000000");
        type(root, R.id.et_new_pwd, "654321");
        click(set, R.id.tv_save_pwd);
        // A wrong old password is refused with a toast and nothing is saved; the same new password
        // is then retried with the correct old one.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_old_pwd, "123456");
        click(set, R.id.tv_save_pwd);
        // The check goes through the backend login itself, so it proves that the stored password
        // changed and not merely that a toast appeared.
        assertEquals("succ", login("654321"));
        assertEquals("e000001", login("123456"));
    }

    @Test
    public void ratesAreListedByStatus() {
        // The first tab's fragment can be read without a click; the other two tabs are clicked
        // before their fragments are looked up.
        TeamRatesActivity rates = open(TeamRatesActivity.class);
        assertEquals("篮球20次卡", text(row(fragment(rates, UserFragment.class), 0), R.id.tv_cost_name));
        click(rates, R.id.tv_nostar);
        assertEquals("暑期集训", text(row(fragment(rates, NotStartedFragment.class), 0), R.id.tv_cost_name));
        click(rates, R.id.tv_expire);
        assertEquals("体验课", text(row(fragment(rates, ExpireFragment.class), 0), R.id.tv_cost_name));
    }

    @Test
    public void aFailedLoadMoreOfTheExpiredRatesIsAskedForAgain() throws Exception {
        // Twenty copies plus the original make 21 expired rates. The expected 20 is the first page
        // plus one more page of ten, so the retried load-more asked for page two rather than
        // skipping it.
        for (int i = 0; i < 20; i++) {
            backend.store.insert("cost", "cost_id", backend.store.find("cost", "cost_name", "体验课").clone().fluentPut("cost_name", "体验课" + i));
        }
        TeamRatesActivity rates = open(TeamRatesActivity.class);
        click(rates, R.id.tv_expire);
        View expired = fragment(rates, ExpireFragment.class);
        loadMoreAfterAFailure(expired);
        assertEquals(20, ((ListView) expired.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void leavingTheRatesWhileTheExpiredOnesReloadDoesNotCrash() throws Exception {
        // Kept as a controller so that the activity can be torn down while the refresh request is
        // still unanswered.
        ActivityController<TeamRatesActivity> rates = Robolectric.buildActivity(TeamRatesActivity.class).setup();
        settle();
        click(rates.get(), R.id.tv_expire);
        // The refresh starts and the activity is destroyed inside the answeredAfter block, so the
        // reply arrives with the fragment already gone. The test passes as long as nothing throws.
        answeredAfter(() -> {
            ((SmartRefreshLayout) fragment(rates.get(), ExpireFragment.class).findViewById(R.id.refresh)).autoRefresh();
            rates.pause().stop().destroy();
        });
    }

    @Test
    public void anAddedRateIsOfferedToAJoiningMember() {
        TeamRatesActivity rates = open(TeamRatesActivity.class);
        click(rates, R.id.right);
        CostActivity cost = next(rates, CostActivity.class);
        View root = cost.getWindow().getDecorView();
        type(root, R.id.et_cost_name, "周末班");
        type(root, R.id.et_cost_describe, "周末两天");
        type(root, R.id.et_class_times, "10");
        type(root, R.id.et_cost_starttime, "2020-01-01");
        type(root, R.id.et_cost_endtime, "2099-01-01");
        type(root, R.id.et_youxiaoqi, "90");
        // Submitting without a price is refused with a toast before anything is saved; the price
        // is filled in and the form is sent again.
        click(cost, R.id.tv_right);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_cost, "980");
        click(cost, R.id.tv_right);
        // The new rate shows at row 0 of the first tab only after the cost screen's result is
        // handed back.
        returnTo(rates, cost);
        assertEquals("周末班", text(row(fragment(rates, UserFragment.class), 0), R.id.tv_cost_name));
        JSONObject saved = backend.store.find("cost", "cost_name", "周末班");
        assertEquals("1", saved.getString("community_id"));
        assertEquals("90", saved.getString("validity_time"));
        // Asks the member-side cost lookup, as a member's login for student 1, which shows the new
        // rate is offered beyond the organisation's own screens.
        String offered = backend.dispatch(new JSONObject().fluentPut("ctlname", "train_student_cost").fluentPut("method", "getCost")
                .fluentPut("login_name", "13800000001").fluentPut("student_id", "1").toJSONString());
        assertTrue(offered.contains("周末班"));
    }

    @Test
    public void anEditedRateShowsInTheList() {
        TeamRatesActivity rates = open(TeamRatesActivity.class);
        // Editing reuses CostActivity, prefilled from row 0's rate, whose price is 2000.
        click(row(fragment(rates, UserFragment.class), 0), R.id.tv_edit);
        CostActivity cost = next(rates, CostActivity.class);
        assertEquals("2000", text(cost, R.id.et_cost));
        type(cost, R.id.et_cost_name, "篮球20次卡(新)");
        click(cost, R.id.tv_right);
        assertEquals("篮球20次卡(新)", backend.store.find("cost", "cost_id", "1").getString("cost_name"));
        // There is no returnTo here: the list must show the renamed rate without a result being
        // handed back.
        assertEquals("篮球20次卡(新)", text(row(fragment(rates, UserFragment.class), 0), R.id.tv_cost_name));
    }
}

/*
 * Robolectric tests for the alliance account's community screens: the category list and joining a
 * new category, related communities with their card and phone call, switching the current
 * community, the per-community people counts, the notice sender's checks, and the income screens.
 * Each test starts a screen with the helpers inherited from OrganScreens. It follows the activity
 * that screen starts, clicks views in the list rows, and then checks both the visible text and the
 * rows of the in-memory backend.store. Some tests change backend.store before or during a screen
 * so the next load sees the new data.
 */
package com.braleren.zgz.alliance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.AllianceCommunityTypeActivity;
import com.braleren.zgz.alliance.activity.RelatedCommunityActivity;
import com.braleren.zgz.alliance.activity.alliance_fragment_activity;
import com.braleren.zgz.alliance.activity.organ_data_activity;
import com.braleren.zgz.alliance.allianceincome.activity.AllianceIncomeActivity;
import com.braleren.zgz.alliance.allianceincome.activity.TodayCommunityIncomeActivity;
import com.braleren.zgz.alliance.allianceincome.activity.TotalCommunityIncomeActivity;
import com.braleren.zgz.alliance.alliancepush.activity.AlliancePushActivity;
import com.braleren.zgz.alliance.catcreate.activity.CatCreateActivity;
import com.braleren.zgz.alliance.exchangecommunity.activity.ExchangeCommunityActivity;
import com.braleren.zgz.organ.OrganScreens;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The alliance's communities: categories, related communities, switching, their data, notices and income. */
public class AllianceCommunityTest extends OrganScreens {

    /**
     * Runs before every test, so each one starts logged in as the alliance account "zhumeng01".
     */
    @Before
    public void loginAsAlliance() {
        loginAs("zhumeng01");
    }

    /**
     * Builds row i by calling the adapter of the R.id.list_item ListView directly. Passing null as
     * convertView asks the adapter for a new row view instead of one of the list's on-screen
     * children, and clicks on it reach whatever listeners the adapter set on it.
     */
    private static View item(Activity a, int i) {
        ListView list = a.findViewById(R.id.list_item);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Presses the right-hand button of the dialog shown last, then settles so the work that button
     * starts finishes before the next assertion. With no dialog shown, getLatestDialog returns
     * null and this fails.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
    }

    @Test
    public void categoriesListTheirCommunitiesAndTakeAnApplication() {
        // The first category row must read "篮球" with one community in it.
        AllianceCommunityTypeActivity types = open(AllianceCommunityTypeActivity.class);
        assertEquals("篮球", text(item(types, 0), R.id.community_cat_type));
        assertEquals("1", text(item(types, 0), R.id.alliance_community_num));
        click(types, R.id.apply_join);
        // apply_join starts the category request screen, which already shows the parent category
        // name.
        CatCreateActivity apply = next(types, CatCreateActivity.class);
        assertEquals("体育培训", text(apply, R.id.parent_cat_name));
        type(apply, R.id.cat_name, "游泳");
        type(apply, R.id.send_reason, "新加入游泳机构");
        click(apply, R.id.submit_send);
        // The request reaches the store only after the confirmation dialog, and a new category is
        // saved with status "0".
        confirm();
        assertEquals("0", backend.store.find("category", "cat_name", "游泳").getString("status"));
        // The second category's look button opens the related communities of that category, which
        // here are exactly one.
        click(item(types, 1), R.id.look_community_type);
        RelatedCommunityActivity related = next(types, RelatedCommunityActivity.class);
        assertEquals(1, ((ListView) related.findViewById(R.id.list_item)).getAdapter().getCount());
        assertEquals("飞翔足球俱乐部", text(item(related, 0), R.id.community_name));
        // The row's card button opens the community card showing that community's number, 100002.
        click(item(related, 0), R.id.community_card);
        OrganCardActivity card = next(related, OrganCardActivity.class);
        assertEquals("100002", text(card, R.id.tv_number));
        // The call button first asks for confirmation, and only after confirming is an ACTION_DIAL
        // intent started from the related screen.
        click(item(related, 0), R.id.call_phone);
        confirm();
        assertEquals(Intent.ACTION_DIAL, shadowOf(related).getNextStartedActivity().getAction());
    }

    @Test
    public void communityTabListsRelatedCommunitiesAndSwitchesToOne() {
        // setup() runs the full create/start/resume lifecycle, and settle() lets the screen's
        // start-up loading finish before its views are read.
        alliance_fragment_activity main = Robolectric.buildActivity(alliance_fragment_activity.class).setup().get();
        settle();
        click(main, R.id.zhuye_l);
        assertEquals("阳光篮球社", text(main, R.id.shetuan_title_tv));
        click(main, R.id.gljg_l);
        RelatedCommunityActivity related = next(main, RelatedCommunityActivity.class);
        // From the main screen the related list holds two communities, against one for a single
        // category in the test above.
        assertEquals(2, ((ListView) related.findViewById(R.id.list_item)).getAdapter().getCount());
        click(main, R.id.exchange_community);
        ExchangeCommunityActivity exchange = next(main, ExchangeCommunityActivity.class);
        assertEquals("飞翔足球俱乐部", text(row(exchange, 1), R.id.tv_name));
        // Selecting row 1 writes community_id "2" to the user's store row, and the main screen,
        // still open, shows the new community's title. The switch therefore reaches both the store
        // and the already loaded main screen.
        click(row(exchange, 1), R.id.select_community);
        assertEquals("2", backend.store.find("user", "login_name", "zhumeng01").getString("community_id"));
        assertEquals("飞翔足球俱乐部", text(main, R.id.shetuan_title_tv));
    }

    @Test
    public void switchListShowsACommunityFoundOnARetry() {
        // Clearing alliance_id on every community leaves the alliance with none, so the switch
        // screen opens on its empty background.
        for (JSONObject c : backend.store.table("community")) {
            c.put("alliance_id", "");
        }
        ExchangeCommunityActivity exchange = open(ExchangeCommunityActivity.class);
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.ll_background).getVisibility());
        // Linking community 2 again before tapping the background makes that tap's reload find
        // exactly one community and show the list in place of the background.
        backend.store.find("community", "community_id", "2").put("alliance_id", "1");
        click(exchange, R.id.ll_background);
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.listview).getVisibility());
        assertEquals(1, rows(exchange));
        assertEquals("飞翔足球俱乐部", text(row(exchange, 0), R.id.tv_name));
    }

    @Test
    public void communityDataCountsEachCommunitysPeople() {
        // Row 0 is the first community with one coach. The second row's student count is "0", so a
        // community without students still gets a row.
        organ_data_activity data = open(organ_data_activity.class);
        assertEquals("阳光篮球社", text(row(data, 0), R.id.tv_name));
        assertEquals("1", text(row(data, 0), R.id.coach_num));
        assertEquals("0", text(row(data, 1), R.id.student_num));
    }

    @Test
    public void aNoticeNeedsAnAudienceAndShortTitles() {
        // The checks run in a fixed order: audience first, then title length, then confirmation.
        // Each refusal is a toast, and nothing is written to alliance_push.
        AlliancePushActivity push = open(AlliancePushActivity.class);
        click(push, R.id.send_push);
        assertEquals("请选择推送对象", ShadowToast.getTextOfLatestToast());
        click(push, R.id.alliance_coach);
        // This title is 22 characters long, over the 20-character limit named in the toast that
        // follows.
        type(push, R.id.push_title, "助盟令：本周六上午九点全体教练到总部集中培训");
        type(push, R.id.push_futitle, "请准时到场");
        click(push, R.id.send_push);
        assertEquals("请将标题限制在20字以内", ShadowToast.getTextOfLatestToast());
        // The refused title stored nothing for the coach audience.
        assertNull(backend.store.find("alliance_push", "push_object", "coach"));
        type(push, R.id.push_title, "周六教练培训");
        click(push, R.id.send_push);
        confirm();
        // After the confirm, one notice row exists for the coach audience, counting one receiver.
        assertEquals(1, backend.store.find("alliance_push", "push_object", "coach").getIntValue("receivers"));
    }

    @Test
    public void incomeShowsTotalsAndTheCommunitiesIncome() {
        // The header shows the alliance's money, today's total of all communities and the sign-up
        // count, all read after the screen's own load.
        AllianceIncomeActivity income = open(AllianceIncomeActivity.class);
        assertEquals("800", text(income, R.id.tv_money));
        assertEquals("5000", text(income, R.id.tv_today_allincome));
        assertEquals("2", text(income, R.id.tv_total_sign_up));
        assertEquals(View.VISIBLE, income.findViewById(R.id.today_allincome).getVisibility());
        // today_allincome, visible here, opens the per-community totals, where row 1 is the second
        // community with 3000.
        click(income, R.id.today_allincome);
        TotalCommunityIncomeActivity total = next(income, TotalCommunityIncomeActivity.class);
        assertEquals("飞翔足球俱乐部", text(row(total, 1), R.id.tv_name));
        assertEquals("3000", text(row(total, 1), R.id.tv_money));
        // A sign-up payment by "jigou02" stamped with the current minute, so it falls on today. It
        // is inserted after the income screen loaded but before today's screen opens, so only that
        // screen's load can see it.
        backend.store.insert("cash", "cash_id", new JSONObject().fluentPut("login_name", "jigou02").fluentPut("type", "sign_up")
                .fluentPut("money", "120").fluentPut("money_status", "1").fluentPut("mtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        click(income, R.id.today_income);
        TodayCommunityIncomeActivity today = next(income, TodayCommunityIncomeActivity.class);
        // The new payment is the only income today, shown as one row for the community it is
        // attributed to.
        assertEquals(1, rows(today));
        assertEquals("飞翔足球俱乐部", text(row(today, 0), R.id.tv_name));
        assertEquals("120", text(row(today, 0), R.id.tv_money));
    }
}

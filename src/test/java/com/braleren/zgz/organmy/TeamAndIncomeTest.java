/*
 * Robolectric tests that walk the organ owner's sales team and account screens, using helpers
 * inherited from OrganScreens to open screens, click, type and reach the next screen. Each test
 * clicks from screen to screen and checks the labels shown. The withdrawal and card tests also
 * read backend.store to confirm what the screens wrote. The expected names, counts and amounts all
 * follow from the store's starting data, so changing that data means changing these assertions.
 */
package com.braleren.zgz.organmy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RadioButton;

import com.braleren.zgz.R;
import com.braleren.zgz.organ.OrganScreens;
import com.braleren.zgz.organ.my_organ.orgam_income.OrgamIncomeActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.DepositActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.addcard.AddCardActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.deposit_list.DepositListActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.select_card.SelectCardActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.fragment.detail.PurseDetailFragment;
import com.braleren.zgz.organ.my_organ.sell_team.SellTeamActivity;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.SellFragment;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.info.LeaguerInfoActivity;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.info.RegimentInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales team with its teams and members, and the account: income, money log, cards and withdrawals. */
public class TeamAndIncomeTest extends OrganScreens {

    @Test
    public void salesTeamLeadsToTeamsAndMembers() {
        // The title counts two sales people and the coach tab counts one; the sales tab must be
        // clicked before SellFragment's first row can be read.
        SellTeamActivity team = open(SellTeamActivity.class);
        assertEquals("销售团队(2)", text(team, R.id.title));
        assertEquals("教练(1)", text(team, R.id.tv_coach));
        click(team, R.id.tv_sell);
        View sales = row(fragment(team, SellFragment.class), 0);
        assertEquals("李销售", text(sales, R.id.tv_name));
        assertEquals("2", text(sales, R.id.tv_member_num));
        // Tapping the team count on the sales person's row opens that person's team screen;
        // ll_chengyuan on its first row then opens the member list.
        click(sales, R.id.ll_team_num);
        RegimentInfoActivity teams = next(team, RegimentInfoActivity.class);
        assertEquals("李销售的团队(1)", text(teams, R.id.title));
        assertEquals("小明家长", text(row(teams, 0), R.id.tv_name));
        click(row(teams, 0), R.id.ll_chengyuan);
        LeaguerInfoActivity members = next(teams, LeaguerInfoActivity.class);
        assertEquals("小红家长", text(row(members, 0), R.id.tv_name));
    }

    @Test
    public void accountShowsBalanceIncomeAndMoneyLog() {
        // The account starts with a balance of 1500, total income of 2000 and one sign-up; the
        // withdrawal test below relies on the same 1500.
        OrgamIncomeActivity income = open(OrgamIncomeActivity.class);
        assertEquals("1500", text(income, R.id.tv_money));
        assertEquals("2000", text(income, R.id.tv_accumulative_income));
        assertEquals("1", text(income, R.id.tv_total_sign_up));
        // The money log lists the withdrawal before the sign-up income, so row 0 is 提现 and row 1
        // is the income.
        click(income, R.id.tv_detail);
        View log = fragment(income, PurseDetailFragment.class);
        assertEquals("提现", text(row(log, 0), R.id.tv_message));
        assertEquals("学员报名收入", text(row(log, 1), R.id.tv_message));
    }

    @Test
    public void theMoneyLogShowsWhenRetriedAfterAnOfflineStart() {
        // The active network info is saved before it is cleared so that the same info can be put
        // back later; with none active, the account and its log open offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        OrgamIncomeActivity income = open(OrgamIncomeActivity.class);
        click(income, R.id.tv_detail);
        View log = fragment(income, PurseDetailFragment.class);
        // Tapping ll_background happens only after the network is back; the test then expects the
        // refresh view to be visible and the log to be filled.
        shadowOf(cm).setActiveNetworkInfo(online);
        click(log, R.id.ll_background);
        assertEquals(View.VISIBLE, log.findViewById(R.id.refresh).getVisibility());
        assertEquals("提现", text(row(log, 0), R.id.tv_message));
    }

    @Test
    public void aWithdrawalNeedsAnAmountAndThenShowsInTheList() {
        OrgamIncomeActivity income = open(OrgamIncomeActivity.class);
        click(income, R.id.tv_deposit);
        DepositActivity deposit = next(income, DepositActivity.class);
        assertEquals("工商银行(0001)", text(deposit, R.id.tv_card));
        // An empty amount and then a lone "." both give the same toast, and the null find shows
        // that no pending withdrawal was stored.
        click(deposit, R.id.ll_deposit);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("cash", "status", "申请中"));
        type(deposit.getWindow().getDecorView(), R.id.et_money, ".");
        click(deposit, R.id.ll_deposit);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        type(deposit.getWindow().getDecorView(), R.id.et_money, "600");
        click(deposit, R.id.ll_deposit);
        // A valid 600 stores a cash record with status 申请中; back on the account, the balance reads
        // 900, which is 1500 less 600.
        assertEquals("600", backend.store.find("cash", "status", "申请中").getString("money"));
        returnTo(income, deposit);
        assertEquals("900", text(income, R.id.tv_money));
        DepositListActivity list = open(DepositListActivity.class);
        assertEquals("申请中", text(row(list, 0), R.id.tv_money));
        assertEquals("600", text(row(list, 0), R.id.tv_advance));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // Twenty copies of withdrawal 2, with ids x0 to x19 and amounts 0 to 19, give the list
        // enough rows to need a load-more; after the retried load the list holds 20 rows and the
        // eleventh shows 9.
        for (int i = 0; i < 20; i++) {
            backend.store.table("cash").add(backend.store.find("cash", "cash_id", "2").clone().fluentPut("cash_id", "x" + i).fluentPut("money", "" + i));
        }
        DepositListActivity list = open(DepositListActivity.class);
        loadMoreAfterAFailure(list.getWindow().getDecorView());
        assertEquals(20, rows(list));
        assertEquals("9", text(row(list, 10), R.id.tv_advance));
    }

    @Test
    public void anAddedCardCanBePickedForTheWithdrawal() {
        DepositActivity deposit = open(DepositActivity.class);
        // The picker opens with its first card, the 工商银行 card shown on the withdrawal screen,
        // already checked.
        click(deposit, R.id.ll_card);
        SelectCardActivity cards = next(deposit, SelectCardActivity.class);
        assertTrue(((RadioButton) row(cards, 0).findViewById(R.id.radio_wx)).isChecked());
        click(cards, R.id.ll_select_card);
        AddCardActivity add = next(cards, AddCardActivity.class);
        View root = add.getWindow().getDecorView();
        type(root, R.id.et_real_name, "张三");
        type(root, R.id.et_idcard, "110101199001011234");
        type(root, R.id.et_bank_name, "招商银行");
        // A card number containing letters is saved first, so the format toast is checked before
        // the valid number is tried.
        type(root, R.id.et_bank_card, "12ab");
        type(root, R.id.et_mobile, "13900000001");
        type(root, R.id.et_bank_issuing, "北京分行");
        click(add, R.id.tv_right);
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_bank_card, "6225880000001234");
        click(add, R.id.tv_right);
        // The saved bank record keeps the last four digits of 6225880000001234, 1234, as
        // card_number; the withdrawal screen later shows it as 招商银行(1234).
        assertEquals("1234", backend.store.find("bank", "bank_card", "6225880000001234").getString("card_number"));
        returnTo(cards, add);
        // The new card is row 1, after the existing card; picking it and going back hands it to
        // the withdrawal screen.
        click(row(cards, 1), R.id.ll_item);
        returnTo(deposit, cards);
        assertEquals("招商银行(1234)", text(deposit, R.id.tv_card));
    }
}

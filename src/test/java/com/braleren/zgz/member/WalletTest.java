/*
 * Exercises the member's bank cards and wallet against the backend store, logging in as the same
 * member before each test. addCard() walks the add form from the bank list and returns the list
 * controller after a pause/resume reload. The withdrawal test depends on it so that a card exists
 * to withdraw to. Screens are opened from the intents that clicks start, so extras flow as in the
 * app, and the withdrawal screen's result is handed back by hand.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.myIncome_activity;
import com.braleren.zgz.member.wode.activity.mem_addbankid_activity;
import com.braleren.zgz.member.wode.activity.mem_banklist_activity;
import com.braleren.zgz.organ.my_organ.orgam_income.deposit.DepositActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.braleren.zgz.member.PkTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards and the wallet with its withdrawal. */
public class WalletTest extends AppTest {

    @Before
    public void login() {
        loginAs("13800000001");
    }

    /**
     * Casts to TextView, so it also fills EditText fields.
     */
    private static void fill(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Adds a card through the bank list's footer and the add form; returns the list screen. */
    private ActivityController<mem_banklist_activity> addCard() {
        ActivityController<mem_banklist_activity> list = Robolectric.buildActivity(mem_banklist_activity.class).setup();
        settle();
        // click from PkTest returns the intent the footer started, and that intent opens the form.
        Intent add = click(list.get(), list.get().findViewById(R.id.addbank_l));
        mem_addbankid_activity form = open(mem_addbankid_activity.class, add);
        fill(form, R.id.real_name, "李明");
        fill(form, R.id.idcard, "110101199001011234");
        fill(form, R.id.bank_name, "招商银行");
        fill(form, R.id.bank_card, "6225880000001234");
        fill(form, R.id.mobile, "13800000001");
        // The first save leaves out the issuing branch, so the form rejects it with a toast and
        // stays open. The second save, with the branch, succeeds and finishes the form.
        form.findViewById(R.id.baocun_tv).performClick();
        settle();
        assertEquals("请填写开户行", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.bank_issuing, "北京分行");
        form.findViewById(R.id.baocun_tv).performClick();
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The list reloads only on resume, hence pause().resume() before it is read.
        list.pause().resume();
        settle();
        return list;
    }

    @Test
    public void anAddedCardShowsInTheListAndCanBeTapped() {
        ActivityController<mem_banklist_activity> list = addCard();
        ListView cards = list.get().findViewById(R.id.kalist);
        assertEquals(2, cards.getCount());
        View row = cards.getAdapter().getView(0, null, cards);
        // The row joins the bank name with the last four digits of the card number:
        // 6225880000001234 gives 招商银行(1234).
        assertEquals("招商银行(1234)", text(row, R.id.bank_id));
        // Tapping a card keeps the list screen open.
        cards.performItemClick(row, 0, 0);
        assertTrue(!list.get().isFinishing());
    }

    @Test
    public void theWalletLoadsMoreDetails() {
        for (int i = 0; i < 10; i++) {
            // Ten copies of cash row 5 with new ids join the one row this member already has. The
            // first page shows 10 and load more adds the 11th.
            backend.store.table("cash").add(backend.store.find("cash", "cash_id", "5").clone().fluentPut("cash_id", "x" + i));
        }
        myIncome_activity wallet = open(myIncome_activity.class, new Intent());
        ListView details = wallet.findViewById(R.id.listview);
        assertEquals(10, details.getAdapter().getCount());
        ((SmartRefreshLayout) wallet.findViewById(R.id.refresh)).autoLoadmore();
        settle();
        assertEquals(11, details.getAdapter().getCount());
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListed() {
        addCard();
        myIncome_activity wallet = open(myIncome_activity.class, new Intent());
        assertEquals("300", text(wallet.getWindow().getDecorView(), R.id.tv_money));
        ListView details = wallet.findViewById(R.id.listview);
        assertEquals(1, details.getAdapter().getCount());

        Intent withdraw = click(wallet, wallet.findViewById(R.id.tv_deposit));
        DepositActivity deposit = open(DepositActivity.class, withdraw);
        assertEquals("招商银行(1234)", text(deposit.getWindow().getDecorView(), R.id.tv_card));
        fill(deposit, R.id.et_money, "100");
        deposit.findViewById(R.id.ll_deposit).performClick();
        settle();
        assertTrue(deposit.isFinishing());
        // Robolectric does not return a finished activity's result to its caller. The deposit's
        // result intent is therefore delivered to the wallet by hand, paired with the original
        // request intent.
        shadowOf(wallet).receiveResult(withdraw, Activity.RESULT_OK, shadowOf(deposit).getResultIntent());
        settle();
        // The balance of 300 minus the 100 withdrawn gives 200.
        assertEquals("200", text(wallet.getWindow().getDecorView(), R.id.tv_money));
        ((SmartRefreshLayout) wallet.findViewById(R.id.refresh)).autoRefresh();
        settle();
        // After a refresh the new withdrawal lists first, ahead of the one earlier row.
        assertEquals(2, details.getAdapter().getCount());
        assertEquals("提现到招商银行", text(details.getAdapter().getView(0, null, details), R.id.tv_message));
    }
}

/*
 * Drives the member's order screens under Robolectric against the in-process backend store. Setup
 * adds a cloned unpaid order. Each test opens the order list activity and checks adapter counts
 * and row text. Actions such as cancelling or following the after-sale link are then checked both
 * on screen and in the store. The refund test chains three activities by hand: the picker is built
 * from the intent the refund form started, and the picker's result intent is delivered back to the
 * form.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.member.wode.activity.mem_banklist_activity;
import com.braleren.zgz.member.wode.activity.mem_tuikuanshenqing_activity;
import com.braleren.zgz.member.wode.activity.mem_wodebaomingdan_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.braleren.zgz.member.PkTest.click;
import static com.braleren.zgz.member.PkTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the four status tabs, cancelling an unpaid order, a paid order's refund form with its card pick. */
public class OrdersTest extends AppTest {

    @Before
    public void unpaidOrder() {
        loginAs("13800000001");
        // clone() gives a separate map, so the puts below change only the copy and order 1 stays
        // as seeded for the paid tab.
        JSONObject o = backend.store.find("order", "order_id", "1").clone();
        // Order 9 points at cost 2 and has pay_status 0, which puts it in the unpaid tab. The
        // cancel test later expects this field to become 2.
        o.put("order_id", "9");
        o.put("cost_id", "2");
        o.put("pay_status", "0");
        backend.store.table("order").add(o);
    }

    @Test
    public void ordersAreListedPerStatusAndAnUnpaidOneIsCancelled() {
        mem_wodebaomingdan_Activity a = open(mem_wodebaomingdan_Activity.class, new Intent());
        ListView all = a.findViewById(R.id.qunlist), unpaid = a.findViewById(R.id.dailist);
        // Two rows in the all-orders list are seeded order 1 plus order 9 from setup. The unpaid
        // and paid tabs take one each, so the fourth tab shows its empty-state text.
        assertEquals(2, all.getAdapter().getCount());
        assertEquals(1, unpaid.getAdapter().getCount());
        assertEquals(1, ((ListView) a.findViewById(R.id.yizhufulist)).getAdapter().getCount());
        assertEquals("暂无订单", text(a.getWindow().getDecorView(), R.id.no_data_describe3));

        // Passing a null convertView makes the adapter inflate a fresh view of row 0, instead of
        // relying on the ListView's laid-out children.
        View row = unpaid.getAdapter().getView(0, null, unpaid);
        assertEquals("暑期集训", text(row, R.id.cost_name));
        assertEquals("￥3000.00", text(row, R.id.total_fee));
        assertEquals("待支付", text(row, R.id.pay_status));
        // Cancelling goes through a dialog, and confirm() presses its right button before the
        // toast and store are read.
        row.findViewById(R.id.btn_cancel_order).performClick();
        confirm();
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The store row now has pay_status 2, and a newly inflated row shows the cancelled status,
        // so the adapter's data changed, not only the clicked view.
        assertEquals("2", backend.store.find("order", "order_id", "9").getString("pay_status"));
        assertEquals("已取消", text(unpaid.getAdapter().getView(0, null, unpaid), R.id.pay_status));
    }

    @Test
    public void anOrderWithoutAFeeIsListed() {
        // Blanks the fee of cost 2, the cost behind order 9. The list must still build row 0 with
        // the cost's name.
        backend.store.find("cost", "cost_id", "2").put("cost", "");
        mem_wodebaomingdan_Activity a = open(mem_wodebaomingdan_Activity.class, new Intent());
        ListView unpaid = a.findViewById(R.id.dailist);
        assertEquals("暑期集训", text(unpaid.getAdapter().getView(0, null, unpaid), R.id.cost_name));
    }

    @Test
    public void aPaidOrdersAfterSaleOpensTheRefundFormWhichPicksACard() {
        // Adds a bank card owned by the logged-in login_name by cloning card 1, so the picker has
        // at least one card for this user.
        backend.store.table("bank").add(backend.store.find("bank", "bank_id", "1").clone().fluentPut("login_name", "13800000001"));
        mem_wodebaomingdan_Activity a = open(mem_wodebaomingdan_Activity.class, new Intent());
        ListView paid = a.findViewById(R.id.yizhufulist);
        // click() returns the intent the after-sale link started. Robolectric only records it, so
        // the refund form is opened by hand with that intent.
        Intent refundIntent = click(a, paid.getAdapter().getView(0, null, paid).findViewById(R.id.shouhou_tv));
        assertEquals(mem_tuikuanshenqing_activity.class.getName(), refundIntent.getComponent().getClassName());
        Activity refund = open(mem_tuikuanshenqing_activity.class, refundIntent);
        refund.findViewById(R.id.pay_card).performClick();
        // The card field starts the picker for a result. The recorded intent is kept so the result
        // can later be delivered against the same request.
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        ActivityController<mem_banklist_activity> list = Robolectric.buildActivity(mem_banklist_activity.class, pick);
        // Setting the calling activity before setup makes the picker appear to have been started
        // for a result by the refund form.
        shadowOf(list.get()).setCallingActivity(refund.getComponentName());
        list.setup();
        settle();
        ListView cards = list.get().findViewById(R.id.kalist);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        assertTrue(list.get().isFinishing());
        // receiveResult hands the picker's result intent to the refund form's onActivityResult for
        // the original request, and the chosen card then labels the form's card field.
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());
        assertEquals("工商银行(0001)", text(refund.getWindow().getDecorView(), R.id.pay_card));
    }
}

package com.braleren.zgz.member;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.member.wode.activity.mem_wodebaomingdan_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.braleren.zgz.member.PkTest.confirm;
import static org.junit.Assert.assertEquals;

/** My orders: the four status tabs and cancelling an unpaid order. */
public class OrdersTest extends AppTest {

    @Before
    public void unpaidOrder() {
        loginAs("13800000001");
        JSONObject o = backend.store.find("order", "order_id", "1").clone();
        o.put("order_id", "9");
        o.put("cost_id", "2");
        o.put("pay_status", "0");
        backend.store.table("order").add(o);
    }

    @Test
    public void ordersAreListedPerStatusAndAnUnpaidOneIsCancelled() {
        mem_wodebaomingdan_Activity a = open(mem_wodebaomingdan_Activity.class, new Intent());
        ListView all = a.findViewById(R.id.qunlist), unpaid = a.findViewById(R.id.dailist);
        assertEquals(2, all.getAdapter().getCount());
        assertEquals(1, unpaid.getAdapter().getCount());
        assertEquals(1, ((ListView) a.findViewById(R.id.yizhufulist)).getAdapter().getCount());
        assertEquals("暂无订单", text(a.getWindow().getDecorView(), R.id.no_data_describe3));

        View row = unpaid.getAdapter().getView(0, null, unpaid);
        assertEquals("暑期集训", text(row, R.id.cost_name));
        assertEquals("￥3000.00", text(row, R.id.total_fee));
        assertEquals("待支付", text(row, R.id.pay_status));
        row.findViewById(R.id.btn_cancel_order).performClick();
        confirm();
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", backend.store.find("order", "order_id", "9").getString("pay_status"));
        assertEquals("已取消", text(unpaid.getAdapter().getView(0, null, unpaid), R.id.pay_status));
    }
}

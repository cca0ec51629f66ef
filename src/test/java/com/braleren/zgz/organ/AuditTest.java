/*
 * Walks the enrolment audit from the organisation's order list. A row opens either the review
 * screen or the order details, and each step is checked both on screen and in the order and
 * student rows of the backend store. Child screens are opened with next() from the intent a click
 * started and closed back to their parent with returnTo(), which carries any result. Seed data
 * holds four orders; tests add copies of order 1 to reach a second page.
 */
package com.braleren.zgz.organ;

import android.content.Intent;
import android.view.View;

import com.braleren.zgz.R;
import com.braleren.zgz.member.memberInterface.saveTrainOrderInfo_Interface;
import com.braleren.zgz.organ.audit.AuditActivity;
import com.braleren.zgz.organ.audit.details.DetailsActivity;
import com.braleren.zgz.organ.audit.details.audit.Affirm_AuditActivity;
import com.braleren.zgz.organ.audit.details.selector_coach.Selector_CaochActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Enrolment audit: reviewing an order by giving it a coach, and confirming an offline payment first. */
public class AuditTest extends OrganScreens {

    /**
     * Reads the stored order fresh on each call, so it reflects the latest backend writes.
     */
    private String order(String id, String field) {
        return backend.store.find("order", "order_id", id).getString(field);
    }

    @Test
    public void aPaidOrderIsReviewedByPickingACoach() {
        AuditActivity audit = open(AuditActivity.class);
        View row = row(audit, 0);
        assertEquals("小丽", text(row, R.id.tv_name));
        assertEquals("待审核", text(row, R.id.tv_operation));
        click(row, R.id.tv_operation);
        Affirm_AuditActivity affirm = next(audit, Affirm_AuditActivity.class);
        assertEquals("已付款", text(affirm, R.id.tv_state));

        // Confirming before a coach is assigned only raises a toast, and examine_status stays "0".
        click(affirm, R.id.tv_qr);
        assertEquals("请先分配教练", ShadowToast.getTextOfLatestToast());
        assertEquals("0", order("4", "examine_status"));

        click(affirm, R.id.ll_into);
        Selector_CaochActivity selector = next(affirm, Selector_CaochActivity.class);
        click(row(selector, 0), R.id.ll_item);
        // returnTo passes the picked coach back to the review screen.
        returnTo(affirm, selector);
        assertEquals("王教练", text(affirm, R.id.tv_coach));
        click(affirm, R.id.tv_qr);
        // Approval sets examine_status to "1" and gives student 4 the chosen coach and the plan's
        // 20 classes.
        assertEquals("1", order("4", "examine_status"));
        assertEquals("1", backend.store.find("student", "student_id", "4").getString("coach_id"));
        assertEquals("20", backend.store.find("student", "student_id", "4").getString("remaining_classes"));

        returnTo(audit, affirm);
        // Back in the list, the row moves on to waiting for class assignment.
        assertEquals("待分班", text(row(audit, 0), R.id.tv_operation));
    }

    @Test
    public void anOfflineOrderIsConfirmedThenGoesOnToTheReview() {
        AuditActivity audit = open(AuditActivity.class);
        click(row(audit, 2), R.id.tv_operation);
        DetailsActivity details = next(audit, DetailsActivity.class);
        assertEquals(2, rows(details));
        // Choosing the payment and then confirming records the order as paid with payment type 1
        // while order_status stays "0". It then goes straight to the review screen for the same
        // order.
        click(details, R.id.pay_edit);
        click(details, R.id.tv_qr);
        assertEquals("1", order("2", "pay_status"));
        assertEquals("1", order("2", "payType_id"));
        assertEquals("0", order("2", "order_status"));
        Intent review = org.robolectric.Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Affirm_AuditActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("2", review.getStringExtra("order_id"));
    }

    @Test
    public void aPaidRenewalIsReviewedAtOnceAndTheListReloadsItsFirstPage() {
        // Nine copies of order 1, inserted at the head of the table, bring the total to 13: 10 on
        // the first page and 3 on load more.
        for (int i = 11; i <= 19; i++) {
            backend.store.table("order").add(0, backend.store.find("order", "order_id", "1").clone().fluentPut("order_id", "" + i));
        }
        AuditActivity audit = open(AuditActivity.class);
        ((SmartRefreshLayout) audit.findViewById(R.id.refresh)).autoLoadmore();
        settle();
        assertEquals(13, rows(audit));
        click(row(audit, 1), R.id.tv_operation);
        DetailsActivity details = next(audit, DetailsActivity.class);
        // A paid renewal is approved from the details screen itself, which sets examine_status to
        // "2" and finishes that screen.
        click(details, R.id.tv_qr);
        assertTrue(details.isFinishing());
        assertEquals("2", order("3", "examine_status"));
        // The list then reloads only its first page, so it drops from 13 rows to 10.
        assertEquals(10, rows(audit));
        assertEquals("已审核", text(row(audit, 1), R.id.tv_operation));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        for (int i = 11; i <= 19; i++) {
            backend.store.table("order").add(0, backend.store.find("order", "order_id", "1").clone().fluentPut("order_id", "" + i));
        }
        AuditActivity audit = open(AuditActivity.class);
        // Thirteen rows after loadMoreAfterAFailure mean the page that failed was asked for again
        // and not skipped.
        loadMoreAfterAFailure(audit.getWindow().getDecorView());
        assertEquals(13, rows(audit));
    }

    @Test
    public void anOrderAMemberSubmitsShowsUpAndCanBeFound() {
        saveTrainOrderInfo_Interface join = new saveTrainOrderInfo_Interface();
        join.login_name = "13800000001";
        join.cost_id = "1";
        join.RunDataAsync();
        // The member's order joins the four seeded ones and lists first.
        waitFor(() -> backend.store.table("order").size() == 5);
        AuditActivity audit = open(AuditActivity.class);
        assertEquals("小明", text(row(audit, 0), R.id.tv_name));
        assertEquals("待审核", text(row(audit, 0), R.id.tv_operation));

        type(audit, R.id.search_text, "小红");
        click(audit, R.id.search_btn);
        // A search by name narrows the list to that one order.
        assertEquals(1, rows(audit));
        assertEquals("13900000011", text(row(audit, 0), R.id.tv_phone));
    }
}

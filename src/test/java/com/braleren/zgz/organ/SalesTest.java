/*
 * Drives the salesperson screens through Robolectric against the in-process backend. A test opens
 * the list, follows each started intent with next into the add, detail or edit screen, fills
 * fields with type and submits with click. It then checks both the backend store rows and what the
 * parent screen shows once returnTo has handed back the child's result. Both tests rely on the
 * fixture salesperson sitting at row 0 and on the login done by the inherited setup.
 */
package com.braleren.zgz.organ;

import com.braleren.zgz.R;
import com.braleren.zgz.organ.sell.SellActivity;
import com.braleren.zgz.organ.sell.add.SellAddActivity;
import com.braleren.zgz.organ.sell.details.SellDetailActivity;
import com.braleren.zgz.organ.sell.edit.SellEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** Salespersons: the list, adding one, details and editing with the date picker. */
public class SalesTest extends OrganScreens {

    @Test
    public void anAddedSalespersonIsListedWithASalesLogin() {
        SellActivity list = open(SellActivity.class);
        assertEquals("李销售", text(row(list, 0), R.id.tv_name));
        // R.id.right starts the add screen; next asserts that the intent targets SellAddActivity
        // before building the screen from that intent.
        click(list, R.id.right);
        SellAddActivity add = next(list, SellAddActivity.class);
        type(add, R.id.et_name, "周销售");
        type(add, R.id.et_phone, "13900000088");
        click(add, R.id.tv_right);
        // Saving writes two rows: a sales record found by mobile and a user whose login name is
        // the phone, with the sales role. No sex was typed, so "1" is the value the add screen
        // sends when the field is left alone.
        assertEquals("1", backend.store.find("sales", "mobile", "13900000088").getString("sex"));
        assertEquals("sales", backend.store.find("user", "login_name", "13900000088").getString("userRole"));
        // The new row only appears after returnTo delivers the add screen's result, so the row 1
        // check must come after it; the fixture stays at row 0.
        returnTo(list, add);
        assertEquals("周销售", text(row(list, 1), R.id.tv_name));
        type(list, R.id.search_text, "周");
        click(list, R.id.search_btn);
        assertEquals(1, rows(list));
        assertEquals("周销售", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void anEditedSalespersonShowsTheChangeInTheDetails() {
        SellActivity list = open(SellActivity.class);
        click(row(list, 0), R.id.ll_item);
        SellDetailActivity detail = next(list, SellDetailActivity.class);
        assertEquals("2025-03-01", text(detail, R.id.tv_time));
        click(detail, R.id.tv_right);
        SellEditActivity edit = next(detail, SellEditActivity.class);
        assertEquals("李销售", text(edit, R.id.et_name));
        click(edit, R.id.tv_time);
        // Clicking the date field opens a picker dialog, and button1 is its positive button.
        // Confirming without moving the picker keeps today's date, which is why tv_time is later
        // expected to equal LocalDate.now().
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        type(edit, R.id.et_basemoney, "2800");
        click(edit, R.id.tv_right);
        // The detail screen reloads from the edit screen's result; without returnTo it would still
        // show the fixture salary and date.
        returnTo(detail, edit);
        assertEquals("2800", text(detail, R.id.et_basemoney));
        assertEquals(LocalDate.now().toString(), text(detail, R.id.tv_time));
    }
}

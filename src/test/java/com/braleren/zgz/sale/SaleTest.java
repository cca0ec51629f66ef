/*
 * Robolectric tests for the sales role's main activity, each starting from the my tab that
 * openMyTab reaches after logging in as 13800000003. The click helper taps a view, settles, and
 * returns the intent of the next started activity, so a test can check by class name and extras
 * where each row leads. The share and logout tests instead read the latest popup window, toast,
 * dialog, clipboard and backend.store, because those actions open no activity at once.
 */
package com.braleren.zgz.sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.myIncome_activity;
import com.braleren.zgz.base.webview.public_webView_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;
import com.braleren.zgz.organ.my_organ.sell_team.fragment.info.RegimentInfoActivity;
import com.renvora.plat.data.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales role's main screen and its "my" tab. */
public class SaleTest extends AppTest {
    /**
     * A new one is built before each test and already shows the my tab.
     */
    private Activity main;

    @Before
    public void openMyTab() {
        // The login comes before the activity is built, and the profile and team checks below
        // expect this sales account.
        loginAs("13800000003");
        main = Robolectric.buildActivity(sale_fragment_activity.class).setup().get();
        settle();
        main.findViewById(R.id.gerenzhongxin_l).performClick();
        settle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what the latest
     * tap started, or null when none is queued.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void myTabShowsTheProfileAndOpensItsRows() {
        assertEquals("李销售", ((TextView) main.findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.myIncome).getVisibility());
        // For this role the income row is shown and the bounty row stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.bountyactivity).getVisibility());
        Intent team = click(R.id.my_team);
        assertEquals(RegimentInfoActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("13800000003", team.getStringExtra("login_name"));
        assertEquals(mem_mrwzp_activity.class.getName(), click(R.id.my_task_works).getComponent().getClassName());
        assertEquals(OrganCardActivity.class.getName(), click(R.id.my_card).getComponent().getClassName());
        assertEquals(myIncome_activity.class.getName(), click(R.id.myIncome).getComponent().getClassName());
        Intent agreement = click(R.id.user_agreement);
        assertEquals(public_webView_activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
    }

    @Test
    public void developTeamSharesTheServersLinkAndCopiesIt() {
        // The tap opens a popup rather than an activity, so the returned intent is ignored and the
        // popup is read instead.
        click(R.id.development_team);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertEquals("发展团队", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());
        popup.getContentView().findViewById(R.id.fuzhi_l).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getText().toString().contains("sharerule_type=2"));
        assertEquals("复制成功，可以发给朋友们了", ShadowToast.getTextOfLatestToast());
        click(R.id.development_team);
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixin_l).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheMemberScreen() {
        main.findViewById(R.id.login_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_right).performClick();
        settle();
        // Logout empties the token both in the app's shared data and on the user's backend record,
        // then opens the member screen and finishes this activity.
        assertEquals("", GlobalData.getSharedData("token"));
        assertEquals("", backend.store.find("user", "login_name", "13800000003").getString("token"));
        assertEquals(member_fragment_activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}

/*
 * Robolectric tests for the alliance role's own screens: the main screen's "my" tab with its share
 * popup, tools and logout, the base settings for this role, editing the alliance information and
 * images, the public alliance page as a member sees it, and the alliance card. Most tests run as
 * "zhumeng01", set before each test. The public page tests log in again as a member. Checks read
 * started intents, popups, the clipboard, GlobalData and the rows of backend.store, and file
 * writes are checked in backend.files.
 */
package com.braleren.zgz.alliance;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.AllianceCommunityTypeActivity;
import com.braleren.zgz.alliance.activity.AllianceInfoActivity;
import com.braleren.zgz.alliance.activity.SaveAllianceActivity;
import com.braleren.zgz.alliance.activity.alliance_fragment_activity;
import com.braleren.zgz.alliance.activity.allianceMyFragment;
import com.braleren.zgz.alliance.activity.organ_data_activity;
import com.braleren.zgz.alliance.allianceinformation.activity.AllianceJieshaoActivity;
import com.braleren.zgz.alliance.alliancepush.activity.AlliancePushActivity;
import com.braleren.zgz.member.activity.rutuan.RuTuanActivity;
import com.braleren.zgz.organ.OrganScreens;
import com.braleren.zgz.organ.my_organ.base_set.BaseSetActivity;
import com.braleren.zgz.organ.my_organ.organ_card.OrganCardActivity;
import com.braleren.zgz.organmy.OrganInfoTest;
import com.renvora.plat.data.GlobalData;
import com.renvora.plat.data.Permission;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alliance role: its main screen and "my" tab, its information, its public page and its card. */
public class AllianceTest extends OrganScreens {

    /**
     * Runs before every test, so each one starts logged in as the alliance account; tests that
     * need a member log in again themselves.
     */
    @Before
    public void loginAsAlliance() {
        loginAs("zhumeng01");
    }

    /**
     * Clicks the view with the given id and checks the class of the activity started next.
     * getNextStartedActivity removes the intent it returns, so calls made one after another each
     * check their own start. If nothing was started, the call on null fails.
     */
    private static void opens(Activity from, int row, Class<? extends Activity> screen) {
        click(from, row);
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTabSharesDevelopmentOpensItsToolsAndLogsOut() {
        alliance_fragment_activity main = Robolectric.buildActivity(alliance_fragment_activity.class).setup().get();
        settle();
        // Switches the main screen to its "my" tab before any of that tab's rows are clicked.
        click(main, R.id.gerenzhongxin_l);
        click(main, R.id.ll_user);
        // Only checks that the information screen was started and removes its intent; the alliance
        // name is then read on the main screen itself.
        next(main, AllianceInfoActivity.class);
        assertEquals("运动联盟", text(main, R.id.tv_alliance_name));
        click(main, R.id.ll_user_agreement);
        assertEquals("用户协议", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        // ll_sell_team shows the share popup held in the fragment's mCirclePop field. The fragment
        // is found by type among the support fragments, and get() fails if no allianceMyFragment
        // is attached.
        click(main, R.id.ll_sell_team);
        allianceMyFragment my = (allianceMyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof allianceMyFragment).findFirst().get();
        assertEquals("发展机构", ((TextView) my.mCirclePop.findViewById(R.id.title)).getText().toString());
        // The copy button puts a link on the clipboard whose text includes sharerule_type=2.
        my.mCirclePop.findViewById(R.id.fuzhi_l).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("sharerule_type=2"));
        opens(main, R.id.alliance_cat, AllianceCommunityTypeActivity.class);
        opens(main, R.id.alliance_data, organ_data_activity.class);
        opens(main, R.id.alliance_push, AlliancePushActivity.class);
        opens(main, R.id.alliance_card, OrganCardActivity.class);
        // Logout asks for confirmation; confirming clears the user's stored token to an empty
        // string and finishes the main screen.
        click(main, R.id.tv_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        assertEquals("", backend.store.find("user", "login_name", "zhumeng01").getString("token"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void baseSettingsOfTheAllianceOnlyChangeThePassword() {
        // Opened with member_role "alliance", the settings hide the team rates and leave times
        // rows.
        BaseSetActivity set = open(BaseSetActivity.class, new Intent().putExtra("member_role", "alliance"));
        assertEquals(View.GONE, set.findViewById(R.id.ll_team_rates).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.ll_leave_times).getVisibility());
    }

    @Test
    public void anEditedNameShowsOnThePageAndInTheHeaderData() {
        AllianceInfoActivity info = open(AllianceInfoActivity.class);
        assertEquals("01012345678", text(row(info, 0), R.id.tv_phone));
        // Row 0 is the header row with the phone and name. Its name button opens the edit screen.
        click(row(info, 0), R.id.re_alliancename);
        SaveAllianceActivity edit = next(info, SaveAllianceActivity.class);
        type(edit, R.id.et_info, "运动联盟总部");
        // tv_right saves. returnTo then brings the edit screen's result back to the information
        // screen, which must show the new name and store it under "alliance_name" in GlobalData.
        click(edit, R.id.tv_right);
        returnTo(info, edit);
        assertEquals("运动联盟总部", text(row(info, 0), R.id.tv_alliancename));
        assertEquals("运动联盟总部", GlobalData.getSharedData("alliance_name"));
    }

    @Test
    public void logoIsChangedAndImagesAddedReplacedAndDeleted() throws Exception {
        AllianceInfoActivity info = open(AllianceInfoActivity.class);
        // The logo button starts an image crop, which OrganInfoTest.crop completes. The alliance's
        // logo field must then name a non-empty file in backend.files.
        click(row(info, 0), R.id.img_log);
        OrganInfoTest.crop(info);
        assertTrue(new File(backend.files, backend.store.find("alliance", "alliance_id", "1").getString("logo")).length() > 0);
        // Storage permission is granted before tv_qr so the file picker that tv_qr starts can
        // proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.STORAGE);
        click(info, R.id.tv_qr);
        OrganInfoTest.pickFile(info);
        // Adding an image brings the list to three rows.
        assertEquals(3, rows(info));
        // Row 1's button replaces an image, and the stored URL of image 1 must name a non-empty
        // file.
        click(row(info, 1), R.id.bt);
        OrganInfoTest.pickFile(info);
        assertTrue(new File(backend.files, backend.store.find("alliance_image", "img_id", "1").getString("url")).length() > 0);
        // Deleting row 1 needs the dialog's confirm. After it one image row stays in the store and
        // the list drops back to two rows.
        click(row(info, 1), R.id.bt_dele);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
        assertEquals(1, backend.store.table("alliance_image").size());
        assertEquals(2, rows(info));
    }

    @Test
    public void aMemberReadsThePublicPageSharesItAndJoins() {
        loginAs("13800000001");
        // The public page is looked up by alliance_number, here 200001, with isEnquire "yes".
        AllianceJieshaoActivity page = open(AllianceJieshaoActivity.class,
                new Intent().putExtra("alliance_number", "200001").putExtra("isEnquire", "yes"));
        assertEquals("运动联盟", text(row(page, 0), R.id.tv_alliancename));
        click(page, R.id.right);
        // The share popup is read from the application shadow as the popup window shown last.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("助盟分享", ((TextView) share.getContentView().findViewById(R.id.title)).getText().toString());
        share.getContentView().findViewById(R.id.weixin_l).performClick();
        // waitFor polls until the share success toast appears.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        View come = page.findViewById(R.id.tv_come);
        assertTrue(come.isShown());
        // checkedPerformClick fails unless the view is shown and clickable. The join screen it
        // starts carries the alliance_id "1" found for number 200001.
        shadowOf(come).checkedPerformClick();
        Intent join = shadowOf(page).getNextStartedActivity();
        assertEquals(RuTuanActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("1", join.getStringExtra("alliance_id"));
    }

    @Test
    public void joiningAnAllianceNumberThatIsNotFoundOpensNothing() {
        loginAs("13800000001");
        // Number 200009 matches no alliance, so the page shows the not-found toast and the join
        // button starts no screen.
        AllianceJieshaoActivity page = open(AllianceJieshaoActivity.class,
                new Intent().putExtra("alliance_number", "200009").putExtra("isEnquire", "yes"));
        assertEquals("助盟不存在，请核对助盟编号", ShadowToast.getTextOfLatestToast());
        click(page, R.id.tv_come);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void cardShowsTheAllianceNumber() {
        // The card labels the number as the alliance's and shows 200001.
        OrganCardActivity card = open(OrganCardActivity.class);
        assertEquals("我的助盟编号", text(card, R.id.numberName));
        assertEquals("200001", text(card, R.id.tv_number));
        ImageView qr = card.findViewById(R.id.img_card);
        // Waits until the image view holds a drawable not made from either placeholder resource.
        waitFor(() -> qr.getDrawable() != null && shadowOf(qr.getDrawable()).getCreatedFromResId() != R.drawable.img_place
                && shadowOf(qr.getDrawable()).getCreatedFromResId() != R.drawable.fangxing);
    }
}

/*
 * Robolectric tests for app start-up and the main screens: the splash screen's permission
 * requests, its offline dialog, its routing by stored role or pending invitation, what back does
 * during the splash, each role's tabbed main screen, and the update offer. splashOpens builds the
 * splash screen, lets its delay pass and returns the screen it started; nextScreen skips started
 * intents without a component. Sessions are switched with loginAs, and server data is changed
 * directly in backend.store before a screen is built.
 */
package com.braleren.zgz.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.alliance.activity.alliance_fragment_activity;
import com.braleren.zgz.base.activity.organ_fragment_activity;
import com.braleren.zgz.base.activity.splash_activity;
import com.braleren.zgz.coach.FragmentMainActivity;
import com.braleren.zgz.member.activity.SelectChildActivity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.sale.sale_fragment_activity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app: splash, permissions, network check, routing by role, the role main screens, update check. */
public class StartTest extends AppTest {

    /**
     * Advances the main looper five seconds so the splash's timed switch runs, then settles, and
     * returns the class of the screen it started or null.
     */
    private String splashOpens() {
        Activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        return nextScreen(splash);
    }

    /** The screen started last, passing over the permission requests. */
    static String nextScreen(Activity from) {
        // Each pass removes one started intent. Intents with no component are skipped, the first
        // with a component gives the result, and an empty queue gives null.
        for (android.content.Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void splashAsksPermissionsAndOpensTheMainScreenOfTheStoredRole() {
        Activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        // The first permission asked for at setup, before any idling, is storage reading.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(member_fragment_activity.class.getName(), splashOpens());
        // roles and screens are parallel arrays read at the same index, and the role name is the
        // failure message.
        String[][] roles = {{"13800000002", "coach"}, {"jigou01", "community"}, {"zhumeng01", "alliance"}, {"13800000003", "sales"}};
        Class<?>[] screens = {FragmentMainActivity.class, organ_fragment_activity.class, alliance_fragment_activity.class, sale_fragment_activity.class};
        for (int i = 0; i < roles.length; i++) {
            loginAs(roles[i][0]);
            assertEquals(roles[i][1], screens[i].getName(), splashOpens());
        }
    }

    @Test
    public void splashAsksForTheCameraOnceStorageIsGranted() {
        Activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage is asked for as a pair. Once both are granted and the result is reported with
        // request code 0, the next request is for the camera.
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        splash.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Manifest.permission.CAMERA, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void backDuringTheSplashOpensNoScreen() {
        ActivityController<splash_activity> splash = Robolectric.buildActivity(splash_activity.class).setup();
        // Back is pressed and the splash destroyed before its delay passes, so no screen is
        // started even after five seconds.
        splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextScreen(splash.get()));
    }

    @Test
    public void splashOfflineShowsItsDialogAndGoesNowhere() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash treat the device as offline, so it starts nothing
        // and shows the network dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(splashOpens());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("网络未连接,请连接网络后重试！", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void invitedMemberIsSentToPickTheChild() {
        loginAs("13800000001");
        // An invitation row for the member's phone with status "0" sends the splash to the child
        // selection instead of the member screen.
        JSONObject invitation = new JSONObject();
        invitation.put("phone", "13800000001");
        invitation.put("status", "0");
        backend.store.table("invitation").add(invitation);
        Activity splash = Robolectric.buildActivity(splash_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals(SelectChildActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void eachMainScreenShowsItsTabsAndSwitches() {
        // Each entry holds the account, its main screen, its tab count and the id of the button
        // for the last tab. For example, with 4 tabs the pager starts on item 1, and the button
        // moves it to item 3.
        Object[][] screens = {{"13800000002", FragmentMainActivity.class, 4, R.id.my_l},
                {"jigou01", organ_fragment_activity.class, 4, R.id.gerenzhongxin_l},
                {"zhumeng01", alliance_fragment_activity.class, 3, R.id.gerenzhongxin_l},
                {"13800000003", sale_fragment_activity.class, 3, R.id.gerenzhongxin_l},
                {"13800000001", member_fragment_activity.class, 3, R.id.gerenzhongxin_l}};
        for (Object[] s : screens) {
            loginAs((String) s[0]);
            // asSubclass turns the Class<?> from the table into a Class of an Activity for
            // buildActivity.
            Activity main = Robolectric.buildActivity(((Class<?>) s[1]).asSubclass(Activity.class)).setup().get();
            settle();
            ViewPager pager = main.findViewById(R.id.id_viewpager);
            assertEquals(s[1].toString(), s[2], pager.getAdapter().getCount());
            assertEquals(1, pager.getCurrentItem());
            main.findViewById((Integer) s[3]).performClick();
            assertEquals(s[1].toString(), (int) s[2] - 1, pager.getCurrentItem());
        }
    }

    @Test
    public void mainScreenOffersTheUpdateWhenTheServerHasANewerVersion() {
        loginAs("13800000003");
        Robolectric.buildActivity(sale_fragment_activity.class).setup();
        settle();
        // With the stored version unchanged, no update dialog is shown.
        assertFalse(updateOffered());
        // After the version in the store is raised to "9.0", a newly built main screen offers the
        // update.
        backend.store.table("app_version").get(0).put("version", "9.0");
        Robolectric.buildActivity(sale_fragment_activity.class).setup();
        settle();
        assertTrue(updateOffered());
    }

    /**
     * Scans every dialog shown so far. It counts only one still showing whose dialog_message reads
     * the new-version text, and skips dialogs without that view.
     */
    private static boolean updateOffered() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.dialog_message);
            if (d.isShowing() && message != null && "新版本上线".equals(message.getText().toString())) {
                return true;
            }
        }
        return false;
    }
}

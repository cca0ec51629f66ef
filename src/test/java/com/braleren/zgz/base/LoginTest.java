/*
 * Robolectric tests for the login screen: the password login for organisation accounts, the SMS
 * code login with its role choice and 60-second countdown, local and server-side refusals, and the
 * image captcha switched on by a server setting. Each test gets a freshly set-up login screen from
 * openLogin. Input goes straight into the EditTexts, and buttons are pressed with performClick.
 * Results are checked through the next started activity, toasts, GlobalData and the rows of
 * backend.store.
 */
package com.braleren.zgz.base;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.organ_fragment_activity;
import com.braleren.zgz.coach.FragmentMainActivity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.renvora.plat.data.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password and SMS login, the SMS code with its countdown, the image captcha. */
public class LoginTest extends AppTest {
    /**
     * Set anew by openLogin before every test, so no test sees another's typed text or started
     * intents.
     */
    private Activity login;

    @Before
    public void openLogin() {
        // setup() runs the full lifecycle, and settle() lets the screen's start-up requests
        // finish.
        login = Robolectric.buildActivity(login_activity.class).setup().get();
        settle();
    }

    /**
     * Sets text straight on the EditText with this id on the login screen, which fails with a
     * ClassCastException if the view is not an EditText.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Returns the class name of the activity started next, or null if none was started; each call
     * removes the intent it reads.
     */
    private String nextScreen() {
        android.content.Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheRoleScreen() {
        // jigou_login_tv switches to the password form. Advancing the main looper one second runs
        // what that switch posts with a delay before the visibility checks.
        login.findViewById(R.id.jigou_login_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, login.findViewById(R.id.jigou_login_l).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.yonghu_login_l).getVisibility());
        type(R.id.et_phones, "jigou01");
        type(R.id.et_password, "123456");
        login.findViewById(R.id.ll_login).performClick();
        settle();
        assertEquals(organ_fragment_activity.class.getName(), nextScreen());
        // A successful login stores the role, login name, the token the backend issued for that
        // user and the community name in GlobalData.
        assertEquals("community", GlobalData.getSharedData("userRole"));
        assertEquals("jigou01", GlobalData.getSharedData("login_name"));
        assertEquals(backend.store.find("user", "login_name", "jigou01").getString("token"), GlobalData.getSharedData("token"));
        assertEquals("阳光篮球社", GlobalData.getSharedData("community_name"));
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndShowsTheServersMessage() {
        // Empty account, then empty password, are refused without settling, so these checks are
        // local and come in that order.
        login.findViewById(R.id.ll_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phones, "jigou01");
        login.findViewById(R.id.ll_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Only a filled-in wrong password reaches the server, whose message is shown as a toast
        // while no screen is started.
        type(R.id.et_password, "wrong");
        login.findViewById(R.id.ll_login).performClick();
        settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
    }

    @Test
    public void smsLoginWithTheSentCodeRegistersANewMember() {
        type(R.id.et_phone, "13900000009");
        TextView send = login.findViewById(R.id.tv_yanzhengma);
        // Sending the code starts the countdown, which shows "60秒" right after the request
        // settles.
        send.performClick();
        settle();
        assertEquals("60秒", send.getText().toString());
        // The code just sent is the last row of the sms_code table.
        List<JSONObject> codes = backend.store.table("sms_code");
        type(R.id.et_yanzhengma, codes.get(codes.size() - 1).getString("code"));
        // A correct code is still refused until a role is picked.
        login.findViewById(R.id.yh_login).performClick();
        assertEquals("请选择用户角色。", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.select_member).performClick();
        login.findViewById(R.id.yh_login).performClick();
        settle();
        assertEquals(member_fragment_activity.class.getName(), nextScreen());
        // An unknown number logging in by SMS is registered with role "member" and opens the
        // member screen.
        assertEquals("member", backend.store.find("user", "login_name", "13900000009").getString("userRole"));
        assertEquals("13900000009", GlobalData.getSharedData("login_name"));
        // Advancing 61 seconds lets the 60-second countdown run out, and the button offers to send
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("再次获取", send.getText().toString());
    }

    @Test
    public void smsLoginOfACoachOpensTheCoachScreenAndClosesTheLogin() {
        type(R.id.et_phone, "13800000002");
        login.findViewById(R.id.tv_yanzhengma).performClick();
        settle();
        List<JSONObject> codes = backend.store.table("sms_code");
        type(R.id.et_yanzhengma, codes.get(codes.size() - 1).getString("code"));
        login.findViewById(R.id.select_coach).performClick();
        login.findViewById(R.id.yh_login).performClick();
        settle();
        assertEquals(FragmentMainActivity.class.getName(), nextScreen());
        // After a coach logs in by SMS, the login screen finishes as well as starting the coach
        // screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeIsRefusedForABadNumberAndAWrongCodeIsRefusedByTheServer() {
        // A 7-digit number is refused locally before any request, so no code row is written.
        type(R.id.et_phone, "1380000");
        login.findViewById(R.id.tv_yanzhengma).performClick();
        assertEquals("号码长度有误，请输入11位正确号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.table("sms_code").size());
        type(R.id.et_phone, "13800000002");
        // A code that was never sent is refused by the server, and the token in GlobalData stays
        // an empty string.
        type(R.id.et_yanzhengma, "000000");
        login.findViewById(R.id.select_coach).performClick();
        login.findViewById(R.id.yh_login).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", GlobalData.getSharedData("token"));
    }

    @Test
    public void imageCaptchaShowsWhenTheServerTurnsItOn() {
        // The setting is changed after the login screen has loaded, so the captcha stays hidden
        // until opening the password form reads the setting again.
        backend.store.table("setting").get(0).put("loginIsOpenCode", "1");
        View captcha = login.findViewById(R.id.imagecade_r);
        assertEquals(View.GONE, captcha.getVisibility());
        login.findViewById(R.id.jigou_login_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(View.VISIBLE, captcha.getVisibility());
    }
}

/*
 * Exercises the member's "my" tab in member_fragment_activity and the screens opened from it:
 * header and rows, SMS login, logout, signature and id-card editing, avatar clipping, the works
 * grid, the big-image viewer and collections. myTab opens the main screen and switches to the tab;
 * smsLoginToMyTab goes through the real login screen first. click, confirm and fragment come from
 * PkTest, and started reduces an intent to its target class name. Results are checked both on the
 * screens and in backend.store.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.JngsApplication;
import com.braleren.zgz.base.activity.TaskBigImgActivity;
import com.braleren.zgz.base.activity.myIncome_activity;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.webview.public_webView_activity;
import com.braleren.zgz.member.activity.chaxunjigou_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.pk.pk_tiaozhan_activity;
import com.braleren.zgz.member.pk.pk_xq_activity;
import com.braleren.zgz.member.wode.activity.mem_gerenxin_activity;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.member.wode.activity.mem_rwFragment;
import com.braleren.zgz.member.wode.activity.mem_rwzpFragment;
import com.braleren.zgz.member.wode.activity.mem_shoucang_activity;
import com.braleren.zgz.member.wode.activity.mem_wodebaomingdan_Activity;
import com.braleren.zgz.member.wode.activity.mem_xiugai_nicheng_activity;
import com.braleren.zgz.member.wode.activity.mem_xiugai_touxiang_activity;
import com.renvora.plat.data.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.braleren.zgz.member.PkTest.click;
import static com.braleren.zgz.member.PkTest.confirm;
import static com.braleren.zgz.member.PkTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member "my" tab: header, rows, profile, avatar, works, collections and the agreement. */
public class MyTabTest extends AppTest {

    /**
     * Opens the main screen and taps the gerenzhongxin_l tab; settle lets the tab's profile
     * request finish before anything reads it.
     */
    private member_fragment_activity myTab() {
        member_fragment_activity main = open(member_fragment_activity.class, new Intent());
        main.findViewById(R.id.gerenzhongxin_l).performClick();
        settle();
        return main;
    }

    /** Logs in on the login screen with an SMS code, as a member, and opens the my tab. */
    private member_fragment_activity smsLoginToMyTab(String phone) {
        // A code is requested for the phone number, and the newest sms_code row is taken because
        // the backend appends each code it issues.
        login_activity login = open(login_activity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_yanzhengma).performClick();
        settle();
        List<JSONObject> codes = backend.store.table("sms_code");
        ((EditText) login.findViewById(R.id.et_yanzhengma)).setText(codes.get(codes.size() - 1).getString("code"));
        // select_member must be tapped before yh_login so that the login is made as a member; a
        // successful login starts the main screen.
        login.findViewById(R.id.select_member).performClick();
        login.findViewById(R.id.yh_login).performClick();
        settle();
        assertEquals(member_fragment_activity.class.getName(), started(shadowOf(login).getNextStartedActivity()));
        return myTab();
    }

    /**
     * The class name of the component an intent targets, used to compare which screen was started.
     */
    private static String started(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void theTabShowsTheProfileAndEachRowOpensItsScreen() {
        loginAs("13800000001");
        member_fragment_activity main = myTab();
        View root = main.getWindow().getDecorView();
        assertEquals("小明家长", text(root, R.id.nickname_tv));
        assertEquals("热爱运动", text(root, R.id.brief_tv));
        // For a logged-in member the bounty row is shown, and each row below must start its own
        // screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bountyactivity).getVisibility());
        assertEquals(mem_mrwzp_activity.class.getName(), started(click(main, main.findViewById(R.id.mrwzp_l))));
        assertEquals(mem_shoucang_activity.class.getName(), started(click(main, main.findViewById(R.id.wshoucang_l))));
        assertEquals(mem_wodebaomingdan_Activity.class.getName(), started(click(main, main.findViewById(R.id.wodeboamiandan_l))));
        assertEquals(mem_gerenxin_activity.class.getName(), started(click(main, main.findViewById(R.id.user_msg))));
        assertEquals(myIncome_activity.class.getName(), started(click(main, main.findViewById(R.id.myIncome))));

        // The agreement opens in the web view with the backend's agreement.html URL.
        Intent agreement = click(main, main.findViewById(R.id.xieyi_l));
        assertEquals(public_webView_activity.class.getName(), started(agreement));
        assertEquals(backend.store.url("agreement.html"), agreement.getStringExtra("url"));
    }

    @Test
    public void afterLoginAFamilyMemberSeesTheRemainingClassesAndTheManagingParentTheFamilyRow() {
        // Adds a member linked to existing student 1. Logging in as this account shows "remaining
        // classes: 18" and hides the family row.
        backend.store.table("user").add(new JSONObject().fluentPut("login_name", "13900000021").fluentPut("userRole", "member")
                .fluentPut("student_id", "1").fluentPut("nickname", "小明妈妈"));
        member_fragment_activity main = smsLoginToMyTab("13900000021");
        assertEquals(View.VISIBLE, main.findViewById(R.id.times_tv).getVisibility());
        assertEquals("剩余课次:18", text(main, R.id.times_tv));
        assertEquals(View.GONE, main.findViewById(R.id.memberoffamily).getVisibility());
        // Logging in again as the seeded member shows the family row that the linked account
        // lacked.
        main = smsLoginToMyTab("13800000001");
        assertEquals(View.VISIBLE, main.findViewById(R.id.memberoffamily).getVisibility());
    }

    @Test
    public void aMemberWithoutATokenStillGetsTheTabs() {
        loginAs("13800000001");
        // The token is emptied and global data reloaded before the main screen opens; it must
        // still build both pager pages.
        GlobalData.SetSharedData("token", "");
        ((JngsApplication) RuntimeEnvironment.getApplication()).initGlobalData();
        member_fragment_activity main = open(member_fragment_activity.class, new Intent());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.id_viewpager)).getAdapter().getCount());
    }

    @Test
    public void aNewMemberOpensTheCommunitySearchFromTheJoinRow() {
        // The join row on the tab opens the community search screen.
        member_fragment_activity main = smsLoginToMyTab("13900000009");
        assertEquals(chaxunjigou_activity.class.getName(), started(click(main, main.findViewById(R.id.join_community))));
    }

    @Test
    public void loggingOutEndsTheSessionAndRestartsTheMainScreen() {
        loginAs("13800000001");
        // The user row gets token "t", so logout can be seen clearing it to an empty string both
        // on the server and in GlobalData.
        backend.store.find("user", "login_name", "13800000001").put("token", "t");
        member_fragment_activity main = myTab();
        main.findViewById(R.id.login_tv).performClick();
        // After the logout is confirmed, the main screen finishes and starts a fresh main screen.
        confirm();
        assertEquals("", backend.store.find("user", "login_name", "13800000001").getString("token"));
        assertEquals("", GlobalData.getSharedData("token"));
        assertTrue(main.isFinishing());
        assertEquals(member_fragment_activity.class.getName(), started(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void withoutALoginTheTabAsksToLogIn() {
        // The bounty table is emptied first. Without a login the header shows the login prompt,
        // the bounty row is hidden, and the head image opens the login screen.
        backend.store.table("bounty").clear();
        member_fragment_activity main = myTab();
        assertEquals("点击登录", text(main.getWindow().getDecorView(), R.id.nickname_tv));
        assertEquals(View.GONE, main.findViewById(R.id.bountyactivity).getVisibility());
        assertEquals(login_activity.class.getName(), started(click(main, main.findViewById(R.id.head_image))));
    }

    @Test
    public void anEditedSignatureShowsOnTheProfileAndInTheHeader() {
        loginAs("13800000001");
        member_fragment_activity main = myTab();
        // The profile opens while the tab is still alive, so the new signature can be checked in
        // both places.
        mem_gerenxin_activity profile = open(mem_gerenxin_activity.class, new Intent());
        assertEquals("热爱运动", text(profile.getWindow().getDecorView(), R.id.qianming_tv));
        Intent edit = click(profile, profile.findViewById(R.id.qm_l));
        mem_xiugai_nicheng_activity editor = open(mem_xiugai_nicheng_activity.class, edit);
        ((TextView) editor.findViewById(R.id.et_info)).setText("爱打篮球");
        editor.findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue(editor.isFinishing());
        assertEquals("爱打篮球", backend.store.find("user", "login_name", "13800000001").getString("brief"));
        // The editor's result is passed to the profile, which shows the new signature; the tab's
        // header also shows it.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        settle();
        assertEquals("爱打篮球", text(profile.getWindow().getDecorView(), R.id.qianming_tv));
        assertEquals("爱打篮球", text(main.getWindow().getDecorView(), R.id.brief_tv));
    }

    @Test
    public void aWrongIdCardNumberIsRefused() {
        loginAs("13800000001");
        // itemInfo "idcard" makes the editor check the id-card format. "12345" is refused with a
        // toast, the editor stays open and no idcard is stored.
        mem_xiugai_nicheng_activity editor = open(mem_xiugai_nicheng_activity.class, new Intent()
                .putExtra("title", "身份证号").putExtra("itemInfo", "idcard").putExtra("Info", ""));
        ((TextView) editor.findViewById(R.id.et_info)).setText("12345");
        editor.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        assertNull(backend.store.find("user", "login_name", "13800000001").getString("idcard"));
    }

    @Test
    public void aClippedAvatarIsSavedAndShown() {
        loginAs("13800000001");
        member_fragment_activity main = myTab();
        mem_xiugai_touxiang_activity clip = open(mem_xiugai_touxiang_activity.class, new Intent());
        ((ImageView) clip.findViewById(R.id.src_pic)).setImageBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        clip.findViewById(R.id.tv_baocuo).performClick();
        settle();
        String url = backend.store.find("user", "login_name", "13800000001").getString("head_image");
        // The last path segment of the stored head_image URL names a non-empty file in
        // backend.files, and the app's cached profile holds the same URL.
        assertTrue(new File(backend.files, url.substring(url.lastIndexOf('/') + 1)).length() > 0);
        assertTrue(clip.isFinishing());
        assertEquals(url, com.braleren.zgz.base.activity.Const.Myinfo.getHead_image());
    }

    @Test
    public void myWorksListOpenAndDelete() {
        loginAs("13800000001");
        mem_mrwzp_activity works = open(mem_mrwzp_activity.class, new Intent());
        RecyclerView grid = works.findViewById(R.id.recyview);
        // There are two works: the first still waiting for review, the second approved.
        assertEquals(2, grid.getAdapter().getItemCount());
        // RecyclerView creates no child views until it is measured and laid out, so layout runs
        // before rows are read and again after each delete.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View pending = grid.getChildAt(0), approved = grid.getChildAt(1);
        assertEquals("待审核", text(pending, R.id.shenhe_tv));
        ImageView image = approved.findViewById(R.id.rw_im);
        // Waits until the approved work's image replaces the placeholder drawable.
        waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.zhanwei_zp);
        Intent open = click(works, approved.findViewById(R.id.rw_im));
        assertEquals(pk_xq_activity.class.getName(), started(open));
        assertEquals("2", open.getStringExtra("rule_id"));
        // Deleting the approved work removes its challenge row with receive_id 2. Deleting the
        // last one leaves the empty-list message.
        approved.findViewById(R.id.delete_im).performClick();
        confirm();
        assertNull(backend.store.find("challenge", "receive_id", "2"));
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(R.id.delete_im).performClick();
        confirm();
        assertEquals("暂无数据", text(works, R.id.tv_mark));
    }

    @Test
    public void aVideoWorkPlaysInItsDetails() {
        loginAs("13800000001");
        // Work 3 is a video: the player is shown and the still image is hidden.
        Activity work = open(pk_xq_activity.class, new Intent().putExtra("rule_id", "3"));
        assertEquals(View.VISIBLE, work.findViewById(R.id.detail_player1).getVisibility());
        assertEquals(View.GONE, work.findViewById(R.id.pkxq_im).getVisibility());
    }

    @Test
    public void aWorkImageOpensInTheBigImageViewerAndIsSaved() {
        // Position 1 of two paths is shown as "2/2", the one-based position over the count; saving
        // ends in the success toast.
        TaskBigImgActivity big = open(TaskBigImgActivity.class, new Intent().putExtra("position", 1)
                .putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(backend.store.url("work_1.png"), backend.store.url("work_2.png")))));
        assertEquals("2/2", text(big.getWindow().getDecorView(), R.id.headerTitle));
        big.findViewById(R.id.baocun_tv).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void whatWasCollectedElsewhereShowsInMyCollections() {
        loginAs("13800000001");
        // Collects task 2 on the challenge screen and work 1 on the details screen. Each
        // collections tab then holds one row, and the task row opens the challenge screen for rule
        // 2.
        open(pk_tiaozhan_activity.class, new Intent().putExtra("rule_id", "2")).findViewById(R.id.pfsc_im).performClick();
        settle();
        open(pk_xq_activity.class, new Intent().putExtra("rule_id", "1")).findViewById(R.id.pfsc_im).performClick();
        settle();
        mem_shoucang_activity mine = open(mem_shoucang_activity.class, new Intent());
        RecyclerView works = fragment(mine.getSupportFragmentManager(), mem_rwzpFragment.class).getView().findViewById(R.id.recyview);
        assertEquals(1, works.getAdapter().getItemCount());
        RecyclerView tasks = fragment(mine.getSupportFragmentManager(), mem_rwFragment.class).getView().findViewById(R.id.recyview);
        assertEquals(1, tasks.getAdapter().getItemCount());
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1080, 1920);
        View row = tasks.getChildAt(0);
        assertEquals("一分钟跳绳", text(row, R.id.tv_title));
        Intent task = click(mine, row.findViewById(R.id.re_item));
        assertEquals(pk_tiaozhan_activity.class.getName(), started(task));
        assertEquals("2", task.getStringExtra("rule_id"));
    }
}

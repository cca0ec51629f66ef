/*
 * Drives the member's whole path into a community: searching by number or scanning a code opens
 * the introduction, the introduction opens the join form, the form saves a student and opens the
 * cost plans, and picking a plan stores an order that waits for review. Each test builds the real
 * activities with Robolectric against the fake backend, then checks both the screens and the rows
 * left in backend.store. Requests run asynchronously, so every tap that reaches the server is
 * followed by settle or waitFor before anything is asserted. Where one screen starts another, the
 * captured intent is fed into the next activity to carry its extras along.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.QRCode;
import com.braleren.zgz.member.activity.MemberRuTuanActivity;
import com.braleren.zgz.member.activity.chaxunjigou_activity;
import com.braleren.zgz.member.activity.mem_communit_jieshao_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.activity.rutuan.RelationActivity;
import com.braleren.zgz.member.activity.rutuan.RuTuanActivity;
import com.renvora.plat.data.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a community by number or QR code, its introduction, and joining it with a cost plan. */
public class JoinCommunityTest extends AppTest {
    /**
     * Login name of the account that newMember adds; the join tests act as this account.
     */
    private static final String NEW_MEMBER = "13800000009";

    /**
     * Adds a user row with the member role and an empty head image, then logs in as it. Every
     * screen opened afterwards runs as this account, so newMember must come before any activity is
     * built.
     */
    private void newMember() {
        backend.store.table("user").add(new JSONObject().fluentPut("login_name", NEW_MEMBER).fluentPut("userRole", "member")
                .fluentPut("nickname", "新家长").fluentPut("head_image", ""));
        loginAs(NEW_MEMBER);
    }

    @Test
    public void searchByNumberOpensTheIntroductionOrShowsTheServersMessage() {
        newMember();
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are clicked.
        Activity search = Robolectric.buildActivity(chaxunjigou_activity.class).setup().get();
        // The scan button must hand over to the QR scanner screen rather than searching.
        search.findViewById(R.id.sao_tv).performClick();
        assertEquals(QRCode.class.getName(), next(search).getComponent().getClassName());
        ((EditText) search.findViewById(R.id.jgbh_et)).setText("999999");
        search.findViewById(R.id.quding_tv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("机构不存在，请核对机构编号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.jgbh_et)).setText("100001");
        search.findViewById(R.id.quding_tv).performClick();
        settle();
        Intent intro = next(search);
        assertEquals(mem_communit_jieshao_activity.class.getName(), intro.getComponent().getClassName());
        assertEquals("100001", intro.getStringExtra("community_no"));
        assertEquals("yes", intro.getStringExtra("isEnquire"));
    }

    @Test
    public void scannedCodeOpensTheIntroduction() {
        newMember();
        QRCode scan = Robolectric.buildActivity(QRCode.class).setup().get();
        // The scanned link carries community_no and member_id as query parameters. The scanner
        // copies both into the introduction's extras and then finishes, so the scanner does not
        // stay on the back stack.
        scan.onScanQRCodeSuccess("http://127.0.0.1/join?community_no=100001&member_id=13800000003&identity=sales&learn_busfull=false");
        Intent intro = next(scan);
        assertEquals(mem_communit_jieshao_activity.class.getName(), intro.getComponent().getClassName());
        assertEquals("100001", intro.getStringExtra("community_no"));
        assertEquals("13800000003", intro.getStringExtra("member_id"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void introductionShowsTheCommunityAndStartsJoining() {
        newMember();
        // These extras are the ones the search and the scanner pass, so the introduction is opened
        // as either of them would open it.
        Intent in = new Intent().putExtra("isEnquire", "yes").putExtra("community_no", "100001").putExtra("member_id", "13800000003");
        Activity intro = Robolectric.buildActivity(mem_communit_jieshao_activity.class, in).setup().get();
        // Fields are filled only when the server's reply arrives, so waitFor holds until the
        // community name is shown.
        waitFor(() -> "阳光篮球社".equals(text(intro, R.id.tv_communityname)));
        assertEquals("阳光篮球社", text(intro, R.id.tv_communityname));
        assertEquals("青少年篮球培训", text(intro, R.id.tv_introduction));
        assertEquals("北京市朝阳区体育路1号", text(intro, R.id.tv_address));
        assertEquals("01088886666", text(intro, R.id.tv_phone));
        ListView images = intro.findViewById(R.id.listview);
        // Header views are subtracted so that only image rows are counted; the community has one
        // image.
        assertEquals(1, images.getAdapter().getCount() - images.getHeaderViewsCount());
        // The join tap forwards community_id "1", the server's id for the community rather than
        // its number 100001, together with the member_id received from the caller.
        intro.findViewById(R.id.tv_come).performClick();
        settle();
        Intent join = next(intro);
        assertEquals(RuTuanActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("1", join.getStringExtra("community_id"));
        assertEquals("13800000003", join.getStringExtra("member_id"));
    }

    @Test
    public void relationListComesFromTheServer() {
        // Opened without extras and without a login; the relation choices still load from the
        // server.
        Activity relation = Robolectric.buildActivity(RelationActivity.class).setup().get();
        ListView list = relation.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // Seven choices come back. Tapping a row's ll_item puts its label into the result extra
        // "data" and finishes, which is how the join form receives the chosen relation.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("妈妈", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        assertEquals("妈妈", shadowOf(relation).getResultIntent().getStringExtra("data"));
        assertTrue(relation.isFinishing());
    }

    @Test
    public void joinAndPhoneDoNothingWhenTheCommunityIsNotFound() {
        newMember();
        // Number 999999 does not exist, so the introduction never gets a community to act on.
        Intent in = new Intent().putExtra("isEnquire", "yes").putExtra("community_no", "999999").putExtra("member_id", "13800000003");
        Activity intro = open(mem_communit_jieshao_activity.class, in);
        // With no community loaded, neither the join button nor the right-hand phone button may
        // start a screen or leave a dialog showing.
        intro.findViewById(R.id.tv_come).performClick();
        intro.findViewById(R.id.right).performClick();
        settle();
        assertNull(shadowOf(intro).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void relationListShowsWhenTheRetryWorks() {
        // The network is switched off only while the activity opens, so its first load fails and
        // the retry background shows. The original NetworkInfo is kept so that it can be restored.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity relation = open(RelationActivity.class, new Intent());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The network is back when ll_background is tapped. The retry loads the list, shows it and
        // hides the background again.
        relation.findViewById(R.id.ll_background).performClick();
        ListView list = relation.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, relation.findViewById(R.id.ll_background).getVisibility());
    }

    @Test
    public void joiningSavesTheChildThenTheOrderAwaitsReview() {
        newMember();
        Intent in = new Intent().putExtra("community_id", "1").putExtra("member_id", "13800000003");
        // The form gets community_id and member_id as the introduction sends them.
        Activity form = Robolectric.buildActivity(RuTuanActivity.class, in).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("小雨");
        // Tapping ll_nv is what makes the saved sex "0".
        form.findViewById(R.id.ll_nv).performClick();
        settle();
        form.findViewById(R.id.ll_shengri).performClick();
        // button1 is the positive button of the date dialog. Accepting its default date writes the
        // birthday as yyyy-MM-dd, which is checked below.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        form.findViewById(R.id.crlayout).performClick();
        settle();
        // crlayout starts an image picker. Its result is answered with a JPEG data URI, which
        // makes the head image view visible; on submit the server keeps the image as a file under
        // backend.files.
        shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, new Intent().putExtra("data", "data:image/jpeg;base64,/9j/4AAQ"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_tx).getVisibility());
        form.findViewById(R.id.ll_guanxi).performClick();
        settle();
        Intent pick = next(form);
        assertEquals(RelationActivity.class.getName(), pick.getComponent().getClassName());
        // The relation picker's result is answered as RelationActivity answers it: the label in
        // "data".
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "妈妈"));
        assertTrue(((TextView) form.findViewById(R.id.tv_shengri)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        // Submitting stores the student first and only then opens the plans screen, so the student
        // row can be read right after the intent is taken.
        form.findViewById(R.id.ll_tijiao).performClick();
        Intent plans = next(form);
        JSONObject child = backend.store.find("student", "student_name", "小雨");
        assertEquals("0", child.getString("sex"));
        assertEquals("1", child.getString("community_id"));
        assertEquals("妈妈", child.getString("guardians_relationship"));
        assertTrue(new File(backend.files, child.getString("student_headimage")).isFile());
        assertEquals(MemberRuTuanActivity.class.getName(), plans.getComponent().getClassName());

        // The intent from the form is reused, so the plans screen receives the form's extras.
        Activity pay = Robolectric.buildActivity(MemberRuTuanActivity.class, plans).setup().get();
        // The plan list loads asynchronously; waitFor holds until the amount 2000 is shown, then
        // the first row's name is checked.
        waitFor(() -> "2000".equals(text(pay, R.id.tv_money)));
        ListView list = pay.findViewById(R.id.listview);
        assertEquals("篮球20次卡", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cost_name)).getText().toString());
        // The ll_comment tap places the order. Exactly one order must exist for the new student,
        // with plan 1, the referring member_id and examine_status "0".
        pay.findViewById(R.id.ll_comment).performClick();
        Intent home = next(pay);
        List<JSONObject> orders = backend.store.select("order", o -> child.getString("student_id").equals(o.getString("student_id")));
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).getString("cost_id"));
        assertEquals("13800000003", orders.get(0).getString("member_id"));
        assertEquals("0", orders.get(0).getString("examine_status"));
        // The order must also appear in the list that the community account jigou01 reviews. The
        // client must record the noExamine state, which the main screen reads.
        assertTrue(backend.dispatch("{ctlname:'train_community_review',method:'listOrder',login_name:'jigou01',page:'0'}").contains("小雨"));
        assertEquals("noExamine", GlobalData.getSharedData("initializationState"));
        assertEquals(member_fragment_activity.class.getName(), home.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(member_fragment_activity.class, home).setup().get();
        settle();
        // On the zhuye_l tab, while the order is still unreviewed, yzfwsh_l shows and ll_yincang
        // stays hidden.
        main.findViewById(R.id.zhuye_l).performClick();
        waitFor(() -> main.findViewById(R.id.yzfwsh_l).getVisibility() == View.VISIBLE);
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_yincang).getVisibility());
        // The order's status is set to "2" in the row taken from the store. After a refresh the
        // main screen is expected to show kchj_l.
        orders.get(0).put("examine_status", "2");
        main.findViewById(R.id.shuaxin_im).performClick();
        waitFor(() -> main.findViewById(R.id.kchj_l).getVisibility() == View.VISIBLE);
    }

    @Test
    public void formWithABlankNameGetsTheServersRefusal() {
        newMember();
        // This form has no member_id. Birthday and relation are set straight on their text views,
        // so only the blank name is left to fail.
        Activity form = Robolectric.buildActivity(RuTuanActivity.class, new Intent().putExtra("community_id", "1")).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("  ");
        ((TextView) form.findViewById(R.id.tv_shengri)).setText("2018-03-02");
        ((TextView) form.findViewById(R.id.tv_guanxi)).setText("爸爸");
        int students = backend.store.table("student").size();
        // The app sends the whitespace-only name. The server refuses it with its message, and the
        // student count must stay the same.
        form.findViewById(R.id.ll_tijiao).performClick();
        waitFor(() -> "请填写学员姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(students, backend.store.table("student").size());
    }

    @Test
    public void aSecondOrderWhileOneAwaitsReviewIsRefused() {
        // Seeds an unreviewed order for student 1 in community 1, so this member already has an
        // application waiting.
        backend.store.insert("order", "order_id", new JSONObject().fluentPut("login_name", "13800000001").fluentPut("student_id", "1")
                .fluentPut("community_id", "1").fluentPut("examine_status", "0"));
        loginAs("13800000001");
        Activity pay = Robolectric.buildActivity(MemberRuTuanActivity.class).setup().get();
        settle();
        int orders = backend.store.table("order").size();
        // A second order is refused with the server's "already applied" message, and no order row
        // is added.
        pay.findViewById(R.id.ll_comment).performClick();
        waitFor(() -> "您已提交过申请，请等待机构审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, backend.store.table("order").size());
    }
}

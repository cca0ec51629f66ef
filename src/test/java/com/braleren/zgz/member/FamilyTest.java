/*
 * Robolectric tests of the family feature from two sides. One side is the parent's team screen,
 * with inviting, re-inviting, cancelling and editing relations; the other is an invitee who picks
 * the child and then accepts or rejects. Screens are linked by opening the intent each click
 * started, and the relation picker's result is delivered back by hand. Every outcome is checked in
 * the stored invitation rows. Their status is 0 while pending, 1 after accepting, 2 after
 * rejecting and 3 after cancelling.
 */
package com.braleren.zgz.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleren.zgz.AppTest;
import com.braleren.zgz.R;
import com.braleren.zgz.member.activity.MemberFamilyActivity;
import com.braleren.zgz.member.activity.MemberFamilyEditActivity;
import com.braleren.zgz.member.activity.SelectChildActivity;
import com.braleren.zgz.member.activity.invitefamily.FriendsInvite;
import com.braleren.zgz.member.activity.invitefamily.InviteFamliy;
import com.braleren.zgz.member.activity.invitefamily.MemberFamilyTeamActivity;
import com.braleren.zgz.member.activity.invitefamily.ReintiveFamily;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.activity.rutuan.RelationActivity;
import com.renvora.plat.data.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The family team, inviting, re-inviting and cancelling, managing members, and the invitee's answer. */
public class FamilyTest extends AppTest {

    private static void confirm() {
        // Presses the right-hand button of the latest dialog, which confirms on these screens,
        // then settles so the request it triggers completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        settle();
    }

    private static void pickRelation(Activity a, int opener, String relation) {
        a.findViewById(opener).performClick();
        // The relation picker is never run. A result with RESULT_OK and the relation under the
        // data extra goes straight back under the request the screen started.
        Intent pick = next(a);
        assertEquals(RelationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", relation));
    }

    private static String status(String id) {
        // Reads the stored status of one invitation row, looked up by its id.
        return backend.store.find("invitation", "invitation_item_id", id).getString("status");
    }

    @Test
    public void teamShowsTheSixSlotsAndTheInvitationsAndARefusedOneIsCancelled() {
        loginAs("13800000001");
        Activity main = open(member_fragment_activity.class, new Intent());
        // The profile tab is where the family entry appears.
        main.findViewById(R.id.gerenzhongxin_l).performClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.memberoffamily).getVisibility());
        main.findViewById(R.id.memberoffamily).performClick();
        Intent opened = next(main);
        assertEquals(MemberFamilyTeamActivity.class.getName(), opened.getComponent().getClassName());
        Activity team = open(MemberFamilyTeamActivity.class, opened);
        // Waits for both the slot relations and the two invitation rows, since they can arrive
        // separately.
        waitFor(() -> "爸爸".equals(text(team, R.id.guardians_relationship1)) && rows(team, R.id.naming_list) == 2);
        assertEquals("妈妈", text(team, R.id.guardians_relationship2));
        // Slot 1 carries the corner marker and slot 2 does not.
        assertEquals(View.VISIBLE, team.findViewById(R.id.corner_marker1).getVisibility());
        assertEquals(View.GONE, team.findViewById(R.id.corner_marker2).getVisibility());
        assertEquals("爷爷", text(team, R.id.guardians_relationship3));
        // Tapping slot 3 opens the invite screen with that slot's relation.
        team.findViewById(R.id.head_image3).performClick();
        Intent invite = next(team);
        assertEquals(InviteFamliy.class.getName(), invite.getComponent().getClassName());
        assertEquals("爷爷", invite.getStringExtra("guardians_relationship"));
        // The second invitation row, id 3, is refused. Tapping it opens the re-invite screen for
        // invitation 3 and student 1.
        View refused = row(team, R.id.naming_list, 1);
        assertEquals("已拒绝", ((TextView) refused.findViewById(R.id.invitation_status)).getText().toString());
        refused.findViewById(R.id.list_item).performClick();
        Intent again = next(team);
        assertEquals(ReintiveFamily.class.getName(), again.getComponent().getClassName());
        assertEquals("3", again.getStringExtra("invitation_item_id"));
        assertEquals("1", again.getStringExtra("student_id"));
        Activity cancel = open(ReintiveFamily.class, again);
        // Cancelling and confirming stores status 3 and closes the screen.
        cancel.findViewById(R.id.cancel_invite).performClick();
        confirm();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", status("3"));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void invitingNeedsARelationAndAPhoneThenOpensTheSmsAndShowsPending() {
        loginAs("13800000001");
        Activity invite = open(InviteFamliy.class, null);
        // Checks run in order: the relation first, then an empty phone, then the phone's format.
        // Each failure stops with its own toast.
        invite.findViewById(R.id.send_invite).performClick();
        assertEquals("未选择与孩子的关系", ShadowToast.getTextOfLatestToast());
        pickRelation(invite, R.id.invite_select, "奶奶");
        invite.findViewById(R.id.send_invite).performClick();
        assertEquals("手机号码不允许为空", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.phone_num)).setText("1390000");
        invite.findViewById(R.id.send_invite).performClick();
        waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) invite.findViewById(R.id.phone_num)).setText("13900000031");
        // With a valid 11-digit phone, the screen opens an ACTION_SENDTO SMS to that number. The
        // body names the inviter, the relation and the child, and a pending invitation with status
        // 0 is stored.
        invite.findViewById(R.id.send_invite).performClick();
        Intent sms = next(invite);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000031", sms.getDataString());
        assertEquals("小明家长邀请您以奶奶的身份加入小明的家庭，登录App即可接受邀请", sms.getStringExtra("sms_body"));
        assertEquals("0", backend.store.find("invitation", "phone", "13900000031").getString("status"));
        // The new invitation appears as the team list's third row, marked as pending.
        Activity team = open(MemberFamilyTeamActivity.class, null);
        waitFor(() -> rows(team, R.id.naming_list) == 3);
        assertEquals("邀请中...", ((TextView) row(team, R.id.naming_list, 2).findViewById(R.id.invitation_status)).getText().toString());
    }

    @Test
    public void refusedInvitationIsSentAgain() {
        loginAs("13800000001");
        // These are the extras the team screen passes for refused invitation 3.
        Intent in = new Intent().putExtra("invitation_item_id", "3").putExtra("student_id", "1").putExtra("phone", "13900000022")
                .putExtra("guardians_relationship", "爷爷").putExtra("invitation_status_text", "已拒绝");
        Activity again = open(ReintiveFamily.class, in);
        assertEquals("已拒绝", text(again, R.id.invitation_status_text));
        // Re-sending opens an SMS to the same phone with the relation in its body. Invitation 3
        // returns to pending status 0, and the screen shows it.
        again.findViewById(R.id.send_reinvite).performClick();
        Intent sms = next(again);
        assertEquals("smsto:13900000022", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("爷爷"));
        waitFor(() -> "邀请中...".equals(text(again, R.id.invitation_status_text)));
        assertEquals("0", status("3"));
    }

    @Test
    public void memberListDeletesAMemberAndEditsARelation() {
        loginAs("13800000001");
        Activity list = open(MemberFamilyActivity.class, null);
        // Row 0 hides its delete button; row 1, invitation 2, can be edited and deleted.
        waitFor(() -> rows(list, R.id.listview) == 2);
        assertEquals(View.GONE, row(list, R.id.listview, 0).findViewById(R.id.delete).getVisibility());
        row(list, R.id.listview, 1).findViewById(R.id.edit).performClick();
        Intent edit = next(list);
        assertEquals(MemberFamilyEditActivity.class.getName(), edit.getComponent().getClassName());

        Activity editor = open(MemberFamilyEditActivity.class, edit);
        assertEquals("妈妈", text(editor, R.id.select));
        // Choosing a new relation and confirming writes it to invitation 2 and closes the editor.
        pickRelation(editor, R.id.select_relationship, "外婆");
        editor.findViewById(R.id.receive_relationship).performClick();
        confirm();
        assertEquals("外婆", backend.store.find("invitation", "invitation_item_id", "2").getString("guardians_relationship"));
        waitFor(editor::isFinishing);

        // The member list is still open and must drop to one row once invitation 2 is deleted.
        row(list, R.id.listview, 1).findViewById(R.id.delete).performClick();
        confirm();
        assertNull(backend.store.find("invitation", "invitation_item_id", "2"));
        waitFor(() -> rows(list, R.id.listview) == 1);
    }

    /**
     * Adds a new member user plus a pending invitation for student 1 to that user's phone. It then
     * logs in as that user and walks the child picker to the answer screen.
     */
    private Activity invitee() {
        backend.store.table("user").add(new JSONObject().fluentPut("login_name", "13800000009").fluentPut("userRole", "member")
                .fluentPut("nickname", "小明奶奶").fluentPut("head_image", ""));
        backend.store.insert("invitation", "invitation_item_id", new JSONObject().fluentPut("student_id", "1").fluentPut("login_name", "13800000001")
                .fluentPut("phone", "13800000009").fluentPut("guardians_relationship", "奶奶").fluentPut("status", "0"));
        loginAs("13800000009");
        // The static instance field is given a main activity that is built but not set up before
        // the answer flow runs.
        member_fragment_activity.instance = Robolectric.buildActivity(member_fragment_activity.class).get();
        Activity select = open(SelectChildActivity.class, null);
        // The invitee is offered exactly one child, the invited student.
        waitFor(() -> rows(select, R.id.select) == 1);
        View child = row(select, R.id.select, 0);
        assertEquals("小明", ((TextView) child.findViewById(R.id.student_name)).getText().toString());
        select.findViewById(R.id.action).performClick();
        // The action button passes the picked child's student_id to the answer screen.
        Intent answer = next(select);
        assertEquals("1", answer.getStringExtra("student_id"));
        return open(FriendsInvite.class, answer);
    }

    @Test
    public void inviteePicksTheChildAndAcceptsSoTheChildBecomesCurrent() {
        Activity answer = invitee();
        assertEquals("奶奶", text(answer, R.id.select));
        assertEquals("小明", text(answer, R.id.student_name));
        // Accepting stores status 1 and makes student 1 the current child, both in GlobalData's
        // shared data and in the user's stored row. It then starts the member main screen.
        answer.findViewById(R.id.agree_reinvite).performClick();
        confirm();
        JSONObject row = backend.store.find("invitation", "phone", "13800000009");
        assertEquals("1", row.getString("status"));
        waitFor(() -> "1".equals(GlobalData.getSharedData("student_id")));
        assertEquals("1", backend.store.find("user", "login_name", "13800000009").getString("student_id"));
        assertEquals(member_fragment_activity.class.getName(), next(answer).getComponent().getClassName());
    }

    @Test
    public void inviteeRejects() {
        Activity answer = invitee();
        // Rejecting stores status 2 and leaves the shared student_id empty.
        answer.findViewById(R.id.reject_reinvite).performClick();
        confirm();
        assertEquals("2", backend.store.find("invitation", "phone", "13800000009").getString("status"));
        assertEquals("", GlobalData.getSharedData("student_id"));
    }
}

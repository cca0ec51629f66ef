/*
 * Robolectric tests for the push receiver registered in the manifest. They send the push SDK's
 * broadcasts to this app and check what results: the screen an opened notification starts for each
 * jump type, and the notifications posted for custom messages. Opened-notification broadcasts
 * carry a JSON extra with jump_type and comma_info. The started intent is read from the
 * application shadow after settling. Custom messages are checked through the shadow
 * NotificationManager and the saved intents of their PendingIntents.
 */
package com.braleren.zgz.base;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.braleren.zgz.AppTest;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.myIncome_activity;
import com.braleren.zgz.base.activity.organ_fragment_activity;
import com.braleren.zgz.coach.activity.coachevaluate.CoachEvaluateActivity;
import com.braleren.zgz.coach.activity.coachstudent.CoachStudentActivity;
import com.braleren.zgz.coach.activity.leave.CoachLeaveActivity;
import com.braleren.zgz.member.activity.invitefamily.MemberFamilyTeamActivity;
import com.braleren.zgz.member.activity.jl_kcb_activity;
import com.braleren.zgz.member.activity.mem_jgxq_activity;
import com.braleren.zgz.member.activity.mem_kcb_activity;
import com.braleren.zgz.member.activity.mem_sellteam_activity;
import com.braleren.zgz.member.activity.member_fragment_activity;
import com.braleren.zgz.member.wode.activity.mem_mrwzp_activity;
import com.braleren.zgz.organ.audit.AuditActivity;
import com.braleren.zgz.organ.lessons.LessonsActivity;
import com.braleren.zgz.organ.my_organ.orgam_income.OrgamIncomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications through the receiver the manifest registers for the push actions. */
public class PushTest extends AppTest {
    /**
     * The test application that broadcasts go through and that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an opened-notification broadcast limited to this app's package and carrying the app's
     * category. The JSON extra is built by string concatenation, so jumpType and commaInfo must
     * not contain quotes. Returns the activity the receiver started, or null if it started none.
     */
    private Intent open(String jumpType, String commaInfo) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory("com.braleren.zgz");
        push.setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"jump_type\":\"" + jumpType + "\",\"comma_info\":\"" + commaInfo + "\"}");
        app.sendBroadcast(push);
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationOpensTheScreenItsJumpTypeNames() {
        // Each pair is a jump type and the screen it must open. Several jump types share a screen,
        // such as three that open mem_kcb_activity.
        Object[][] routes = {{"evaluateNotify", CoachEvaluateActivity.class}, {"groupinclassNotify", member_fragment_activity.class},
                {"dynamicNotify", mem_jgxq_activity.class}, {"balanceNotify", myIncome_activity.class},
                {"receiveNotify", mem_mrwzp_activity.class}, {"coachNotify", organ_fragment_activity.class},
                {"courseexpireNotify", member_fragment_activity.class}, {"leaveNotify", CoachLeaveActivity.class},
                {"sendLessonNotify", LessonsActivity.class}, {"reviewNotify", CoachStudentActivity.class},
                {"newMemberNotify", AuditActivity.class}, {"timeCoachNotify", jl_kcb_activity.class},
                {"addLessonNotify", mem_kcb_activity.class}, {"introducerNotify", mem_sellteam_activity.class},
                {"worksNotify", mem_jgxq_activity.class}, {"pointNameNotify", mem_kcb_activity.class},
                {"lectureNotify", mem_kcb_activity.class}, {"beneficiaryNotify", mem_sellteam_activity.class},
                {"invitefamilyToExamineNotify", MemberFamilyTeamActivity.class}};
        for (Object[] r : routes) {
            // comma_info "7,x" must be passed through unchanged on every started screen.
            Intent started = open((String) r[0], "7,x");
            // The jump type is the failure message, so a failed route names its entry.
            assertEquals(r[0].toString(), ((Class<?>) r[1]).getName(), started.getComponent().getClassName());
            assertEquals("7,x", started.getStringExtra("comma_info"));
        }
        // For commentNotify, the first comma-separated field "7" is put as the dynamic_id extra.
        assertEquals("7", open("commentNotify", "7,x").getStringExtra("dynamic_id"));
        // Logged in as the community account, balanceNotify opens the organisation income screen
        // instead of myIncome_activity, so this route depends on the stored role.
        loginAs("jigou01");
        assertEquals(OrgamIncomeActivity.class.getName(), open("balanceNotify", "").getComponent().getClassName());
    }

    @Test
    public void aCustomMessagePostsItsNotification() {
        // A custom message broadcast posts a notification showing the message text whose tap opens
        // the login screen.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.MESSAGE", "明天上午9点上课");
        app.sendBroadcast(push);
        settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("明天上午9点上课", shadowOf(n).getContentText().toString());
        assertEquals(login_activity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void twoCustomMessagesPostTwoNotificationsEachOpeningItsOwn() {
        // Sends two custom messages, each settled before the next is sent.
        for (String text : new String[]{"明天上午9点上课", "下午3点比赛"}) {
            Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
            push.setPackage(app.getPackageName());
            push.putExtra("cn.jpush.android.MESSAGE", text);
            app.sendBroadcast(push);
            settle();
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        // Each notification's PendingIntent must carry its own message as the extra, so neither
        // carries the other's text.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            assertEquals(shadowOf(n).getContentText().toString(),
                    shadowOf(n.contentIntent).getSavedIntent().getStringExtra("cn.jpush.android.MESSAGE"));
        }
    }
}

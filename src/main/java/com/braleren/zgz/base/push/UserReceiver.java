/*
 * Handles push broadcasts from the JPush library by switching on the intent action. A registration
 * broadcast stores the device id in a static field. A custom message becomes a local notification
 * that opens the login screen with the push extras. A tap on a pushed notification parses its JSON
 * extra into a PushNotifyBean and uses jump_type to pick the activity to start, passing comma_info
 * along. Every exception inside onReceive is caught and printed, so a bad payload only means
 * nothing opens.
 */
package com.braleren.zgz.base.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.renvora.plat.data.GlobalData;
import com.braleren.zgz.R;
import com.braleren.zgz.base.activity.login_activity;
import com.braleren.zgz.base.activity.myIncome_activity;
import com.braleren.zgz.base.activity.organ_fragment_activity;
import com.braleren.zgz.base.bean.PushNotifyBean;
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

/**
 * 自定义推送接收器
 */
public class UserReceiver extends BroadcastReceiver {
    /**
     * Log tag, used only when an action matches no case.
     */
    private static final String TAG = "JIGUANG";

    /**
     * Holds the registration id from the latest REGISTRATION broadcast, replacing any earlier
     * value. It is static, so every receiver instance in the process shares it, and it stays null
     * until that broadcast arrives.
     */
    public static String regId;

    /** Last notification id handed out; each custom message takes the next value. */
    private static int lastNotifyId = (int) System.currentTimeMillis();

    /**
     * Runs once per broadcast. A null action makes the string switch throw a NullPointerException.
     * Missing extras make the first bundle.getString call throw. Both go to the catch at the end,
     * so the broadcast is dropped quietly.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle;
        try{
            bundle = intent.getExtras();
            String action = intent.getAction();
            // A string switch compares the action with equals, so each case must match the full
            // action text exactly.
            switch (action) {
                case "cn.jpush.android.intent.REGISTRATION":
                    regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    break;
                case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                    // Custom messages show no system notification of their own, so one is built
                    // locally from the bundle.
                    processCustomMessage(context, bundle);
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                    // Arrival of a notification needs no work here; only a tap on it, the OPENED
                    // case, leads somewhere.
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                    // The EXTRA value is the JSON payload sent with the notification. If it cannot
                    // be parsed, or yields no bean, or jump_type is null (which the switch below
                    // cannot accept), an exception reaches the outer catch and no activity starts.
                    final PushNotifyBean pushNotifyBean = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"), new TypeReference<PushNotifyBean>() {
                    });
                    String jump_type = pushNotifyBean.getJump_type();
                    String comma_info = pushNotifyBean.getComma_info();
                    // param only ever gets comma_info, so each later param.size() > 0 check means
                    // comma_info was present and non-empty.
                    Bundle param = new Bundle();

                    // Null and empty comma_info are treated alike and leave param empty.
                    if (!TextUtils.isEmpty(comma_info)) {
                        param.putString("comma_info", comma_info);
                    }

                    // Several jump types share one target activity. A target gets extras only when
                    // comma_info was present, and unknown types start nothing.
                    switch (jump_type) {
                        case "evaluateNotify":
                            Intent mem_jlkcb_intent = new Intent(context, CoachEvaluateActivity.class);
                            if (param.size() > 0) {
                                mem_jlkcb_intent.putExtras(param);
                            }
                            // The context is used only to build the component. ActivityUtils does
                            // the launch itself.
                            ActivityUtils.startActivity(mem_jlkcb_intent);
                            break;
                        case "groupinclassNotify":
                        case "matchclassNotify":
                            Intent group_intent = new Intent(context, member_fragment_activity.class);
                            if (param.size() > 0) {
                                group_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(group_intent);
                            break;

                        case "dynamicNotify":
                        case "starDynamicNotify":
                            Intent mem_dynamic_intent = new Intent(context, mem_jgxq_activity.class);
                            if (param.size() > 0) {
                                // The first comma-separated field of comma_info is the dynamic id.
                                // For example "57,3" gives "57", and a value with no comma is used
                                // whole. Thumbsup_status is always sent as "0".
                                param.putString("dynamic_id", comma_info.split(",")[0]);
                                param.putString("Thumbsup_status", "0");
                                mem_dynamic_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(mem_dynamic_intent);
                            break;
                        case "balanceNotify":
                            Intent income_intent;
                            // The role comes from the app's shared data at tap time. Only
                            // "community" opens the organization income screen. Any other value,
                            // null included, opens the member income screen, and calling equals on
                            // the literal keeps null from throwing.
                            String currentRole = (String) GlobalData.getSharedData("userRole");
                            if("community".equals(currentRole)){
                                //机构版
                                income_intent = new Intent(context, OrgamIncomeActivity.class);
                            }else{
                                //会员版
                                 income_intent = new Intent(context, myIncome_activity.class);
                            }
                            if (param.size() > 0) {
                                income_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(income_intent);
                            break;
                        case "commentNotify":
                            // Sends the same extras as the dynamic case: the first field of
                            // comma_info as dynamic_id, plus Thumbsup_status "0".
                            Intent mem_jgxq_intent = new Intent(context, mem_jgxq_activity.class);
                            if (param.size() > 0) {
                                param.putString("dynamic_id", comma_info.split(",")[0]);
                                param.putString("Thumbsup_status", "0");
                                mem_jgxq_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(mem_jgxq_intent);

                            break;
                        case "worksNotify":
                            Intent mem_jgxq_2intent = new Intent(context, mem_jgxq_activity.class);
                            if (param.size() > 0) {
                                param.putString("dynamic_id", comma_info.split(",")[0]);
                                param.putString("Thumbsup_status", "0");
                                mem_jgxq_2intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(mem_jgxq_2intent);

                            break;
                        case "receiveNotify":
                            Intent maplyrz_intent = new Intent(context, mem_mrwzp_activity.class);
                            if (param.size() > 0) {
                                maplyrz_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(maplyrz_intent);
                            break;
                        case "coachNotify":
                            Intent have_updates = new Intent(context, organ_fragment_activity.class);
                            if (param.size() > 0) {
                                have_updates.putExtras(param);
                            }
                            ActivityUtils.startActivity(have_updates);
                            break;
                        case "courseexpireNotify":
                        case "starCoachNotify":
                        case "resultNotify":
                        case "remoneyNotify":
                        case "reviewResultNotify":
                            // These five types all open the member main screen with only
                            // comma_info, if it was present.
                            Intent fragment_activity = new Intent(context, member_fragment_activity.class);
                            if (param.size() > 0) {
                                fragment_activity.putExtras(param);
                            }
                            ActivityUtils.startActivity(fragment_activity);
                            break;
                        case "leaveNotify":
                            Intent leave_activity = new Intent(context, CoachLeaveActivity.class);
                            if (param.size() > 0) {
                                leave_activity.putExtras(param);
                            }
                            ActivityUtils.startActivity(leave_activity);
                            break;
                        case "sendLessonNotify":
                            Intent have_send = new Intent(context, LessonsActivity.class);
                            if (param.size() > 0) {
                                have_send.putExtras(param);
                            }
                            ActivityUtils.startActivity(have_send);
                            break;
                        case "reviewNotify":
                            Intent reviewNotify = new Intent(context, CoachStudentActivity.class);
                            if (param.size() > 0) {
                                reviewNotify.putExtras(param);
                            }
                            ActivityUtils.startActivity(reviewNotify);
                            break;
                        case "newMemberNotify":
                        case "renewMemberNotify":
                            Intent renewMemberNotify_intent = new Intent(context, AuditActivity.class);
                            if (param.size() > 0) {
                                renewMemberNotify_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(renewMemberNotify_intent);
                            break;
                        case "timeCoachNotify":
                            Intent timeCoach_intent = new Intent(context, jl_kcb_activity.class);
                            if (param.size() > 0) {
                                timeCoach_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(timeCoach_intent);

                            break;
                        case "addLessonNotify":
                        case "timeStudentNotify":
                            // This is the same target as pointNameNotify and lectureNotify below,
                            // which build identical intents.
                            Intent timeStudent_intent = new Intent(context, mem_kcb_activity.class);
                            if (param.size() > 0) {
                                timeStudent_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(timeStudent_intent);
                            break;
                        case "introducerNotify":
                            // This is the same target and extras as beneficiaryNotify.
                            Intent introducer_intent = new Intent(context, mem_sellteam_activity.class);
                            if (param.size() > 0) {
                                introducer_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(introducer_intent);
                            break;
                        case "pointNameNotify":
                            Intent pointName_intent = new Intent(context, mem_kcb_activity.class);
                            if (param.size() > 0) {
                                pointName_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(pointName_intent);

                            break;
                        case "lectureNotify":
                            Intent lecture_intent = new Intent(context, mem_kcb_activity.class);
                            if (param.size() > 0) {
                                lecture_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(lecture_intent);

                            break;
                        case "beneficiaryNotify":
                            Intent beneficiary_intent = new Intent(context, mem_sellteam_activity.class);
                            if (param.size() > 0) {
                                beneficiary_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(beneficiary_intent);

                            break;
                        case "invitefamilyToExamineNotify":
                            Intent invitefamily_intent = new Intent(context, MemberFamilyTeamActivity.class);
                            if (param.size() > 0) {
                                invitefamily_intent.putExtras(param);
                            }
                            ActivityUtils.startActivity(invitefamily_intent);

                            break;
                        // An unrecognised jump_type opens nothing, and the tap leaves the app as
                        // it is.
                        default:

                            break;
                    }

                    break;
                case "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK":
                    break;
                case "cn.jpush.android.intent.CONNECTION":
                    intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    break;
                default:
                    // Any action with no case is only logged.
                    Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                    break;
            }
        }catch (Exception e ){
            // Printing the stack trace is the only handling, so onReceive always returns normally
            // even for malformed pushes.
            e.printStackTrace();
        }

    }


    /**
     * Turns a custom message into a system notification. Tapping it opens the login screen with
     * every extra of the original push bundle.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Intent receive_intent = new Intent(context, login_activity.class);
        // Every push extra is copied, the message text included, so the login screen gets the same
        // keys the receiver saw.
        receive_intent.putExtras(bundle);
        // NEW_TASK is required because the activity starts from outside any activity. With
        // CLEAR_TOP, an existing login screen in the task comes to the top and activities above it
        // are closed.
        receive_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Extras do not count when intents are compared, so each message uses its own notification
        // id as the request code to get its own PendingIntent carrying its own bundle.
        int notifyId = ++lastNotifyId;
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code gets its
        // extras replaced by this bundle rather than kept.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, receive_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The text of the custom message becomes the notification body. If the key is missing, the
        // body is empty.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        //.构建需要发送通知的内容
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8.0. Creating a channel id that already exists
        // does not reset the importance the user may have changed, so doing this on every message
        // is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance lets the notification appear as a heads-up banner on first creation
            // of the channel.
            NotificationChannel notificationChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
        }
        // The channel id "1" must match the one created above. Before Android 8.0 the id is
        // ignored.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"1");
        builder.setAutoCancel(true)//点击后让通知将消失
                .setContentText(message)
                .setContentTitle("我是Title")
                .setSmallIcon(R.drawable.demo)
                .setDefaults(Notification.DEFAULT_ALL)//添加三色灯，铃声等默认设置
                .setContentIntent(pendingIntent);//点击后打开登录页
        // Each message takes the next id from a counter, so a later message does not replace an
        // earlier one.
        manager.notify(notifyId, builder.build());

    }


}

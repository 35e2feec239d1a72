/*
 * Shows a reminder for the first alarm in the list passed under "alarm_list". onCreate opens a
 * dialog titled from that alarm and plays the default alarm ringtone. The first onResume then
 * posts system notifications for the remaining alarms, and the resumed flag, kept in saved state,
 * limits that posting to once. postAlarmNotifications is static and takes a Context, so it needs
 * no instance of this screen. It picks the label and detail screen from system_id: 608 for
 * schedules and 606 for tasks. The ringtone is stopped in onDestroy.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.constants.TypeLabels;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class Alarm extends BaseActivity implements View.OnClickListener {

    ArrayList<JsonAlarm> alarms;
    Ringtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alarms = getIntent().getParcelableArrayListExtra("alarm_list");

        // Nothing to show, so the screen closes at once and skips the dialog and ringtone setup.
        if (alarms == null || alarms.isEmpty()) {
            finish();
            return;
        }
        final JsonAlarm alarm = alarms.get(0);
        DebugLog.logError("alarm.system_id", alarm.system_id + "");
        try {
            // The title and the message both use the label that TypeLabels.secondaryLabels maps to
            // the alarm's system_id. Any exception in this block, including one from that lookup
            // or from playing the ringtone, is logged and closes the screen.
            Dialog dialog = UiHelper.showAlertDialog(this,
                    LabelUtils.getTemplateString(this, R.string.app_name) + TypeLabels.secondaryLabels(this).get((int) alarm.system_id)
                            + LabelUtils.getTemplateString(this, R.string.alarm), LabelUtils.getTemplateString(this,
                            R.string.alarm_text).replace("alarm", TypeLabels.secondaryLabels(this).get((int) alarm.system_id)),
                    LabelUtils.getLabelFromApp(R.string.check), new AlarmItemClickListener(Alarm.this, alarm));
            try {
                // A NoSuchMethodError from setting the dismiss listener is swallowed, so the
                // ringtone still plays.
                dialog.setOnDismissListener(new AlarmDismissListener(Alarm.this));
            } catch (NoSuchMethodError e) {

            }
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
            ringtone.play();
        } catch (Exception e) {
            DebugLog.logErrorWithThrowable("Exception", "Exception", e);
            finish();
        }
    }

    private static final String RESUMED_KEY = "onResumed";

    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();

        // 只在第一次进入时为其余提醒发送通知
        if (!resumed) {
            resumed = true;
            // 首先移除第一条提醒
            JsonAlarm alarm = alarms.remove(0);
            if (!alarms.isEmpty()) {
                // Notification ids come from positions in this shortened list, so in [a, b, c] the
                // alarms b and c get ids 0 and 1.
                postAlarmNotifications(this, alarms, -1);
            }
            // The shown alarm goes back on at the end, so the list keeps every alarm but with the
            // shown one moved last: [a, b, c] becomes [b, c, a].
            alarms.add(alarm);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle pOutState) {
        super.onSaveInstanceState(pOutState);
        // Saving the flag stops a recreated activity from posting the notifications again.
        // onRestoreInstanceState runs before onResume, so the restored value is in place when
        // onResume checks it.
        pOutState.putBoolean(RESUMED_KEY, resumed);
    }

    @Override
    public void onRestoreInstanceState(Bundle pSavedInstanceState) {
        super.onRestoreInstanceState(pSavedInstanceState);
        resumed = pSavedInstanceState.getBoolean(RESUMED_KEY);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ringtone is still null when onCreate returned early or failed before creating it.
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm:
                Intent target = new Intent(this, TaskDetail.class);
                // Defaults to the task detail for the alarm at the head of the list; the schedule
                // detail replaces it when that alarm's system_id is 608.
                target.putExtra("taskId", alarms.get(0).system_item_id);

                if (608 == alarms.get(0).system_id) {
                    target = new Intent(this, ScheduleDetail.class);
                    JsonSchedule schedule = new JsonSchedule();
                    schedule.id = alarms.get(0).system_item_id;
                    target.putExtra("schedule", schedule);
                }

                startActivity(target);
            // The confirm case has no break, so after starting the detail screen it also reaches
            // finish here.
            case R.id.cancel:
                finish();
                break;
        }

    }

    public static void postAlarmNotifications(Context context, ArrayList<JsonAlarm> alarms,
            int count) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        for (JsonAlarm alarm : alarms) {
            String string = LabelUtils.getTemplateString(context, R.string.alarm_text);
            Intent target;

            target = new Intent();
            // Only 608 and 606 get a label and a target screen; any other system_id keeps the
            // template text and an empty Intent.
            if (alarm.system_id == 608) {
                string = string.replace("alarm", LabelUtils.getTemplateString(context, R.string.schedule));
                target = new Intent(context, ScheduleDetail.class);
                JsonSchedule schedule = new JsonSchedule();
                schedule.id = alarm.system_item_id;
                target.putExtra("schedule", schedule);
            } else if (alarm.system_id == 606) {
                string = string.replace("alarm", LabelUtils.getTemplateString(context, R.string.task));
                target = new Intent(context, TaskDetail.class);
                target.putExtra("taskId", alarm.system_item_id);
            }

            Notification notification = new Notification(R.drawable.notification, string,
                    System.currentTimeMillis());

            // Sound follows the user setting. Vibration, auto-cancel and a green light blinking
            // 1000 ms on and 300 ms off are set in every case.
            if (Setting.isNotificationSoundEnabled()) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notification.ledARGB = Color.GREEN;
            notification.ledOffMS = 300;
            notification.ledOnMS = 1000;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // recoverBuilder rebuilds the notification from the fields set above and adds the
            // title and the tap intent. The list position serves both as the PendingIntent request
            // code and as the notification id. Alarms in one call therefore get distinct ids,
            // while a later call starts again from 0 and replaces earlier notifications that have
            // the same id.
            notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(string).setContentText(null).setContentIntent(PendingIntent.getActivity(
                    context, alarms.indexOf(alarm), target, PendingIntent.FLAG_ONE_SHOT)).build();
            mNotificationManager.notify(alarms.indexOf(alarm), notification);
        }
    }
}

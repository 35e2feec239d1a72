/*
 * Builds a single alarm record for the task shown in the detail activity and writes it to the
 * local alarm database, replacing what replaceAlarms replaces there. It reads the reminder choice
 * from the activity's alarmIndex, so that index must be set before the runnable runs.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.alarm.AlarmDatabaseHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

/**
 * Saves one local alarm for this task through replaceAlarms, and any exception is logged.
 */
class AlarmSaveRunnable implements Runnable {
    final TaskDetail detail;

    AlarmSaveRunnable(TaskDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        try {
            AlarmDatabaseHelper helper = new AlarmDatabaseHelper(this.detail);
            JsonAlarm alarm = new JsonAlarm();
            // The value from CreateTask.toAlarmSeconds is multiplied by 1000, so a result of 300
            // becomes 300000.
            alarm.ahead_time = CreateTask.toAlarmSeconds(this.detail.alarmIndex) * 1000;
            DebugLog.logError("alarm.ahead_time", alarm.ahead_time + "");
            alarm.system_id = 606L;
            alarm.user_id = Long.valueOf(UserPrefs.loadUser().getUid());
            // With no task loaded, time and system_item_id keep their defaults from JsonAlarm.
            if (this.detail.taskDetail != null) {
                alarm.time = this.detail.taskDetail.getDate();
                alarm.system_item_id = this.detail.taskDetail.getId();
            }

            ArrayList<JsonAlarm> list = new ArrayList<>();
            list.add(alarm);
            // The list always holds exactly the one alarm built above.
            AlarmDatabaseHelper.replaceAlarms(this.detail, helper.getWritableDatabase(), list);
            helper.close();
        } catch (Exception e) {
            DebugLog.logError("AlarmSaveRunnable", "alarm save failed: " + e);
        }

    }
}

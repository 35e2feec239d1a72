/*
 * Builds one alarm record from the task-creation screen's state and writes it to the local alarm
 * database as a Runnable. The record holds the chosen reminder offset, the parsed plan time, the
 * task id and the current user id. Any exception in the body is swallowed, so a failed local write
 * does not reach the caller.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.JsonElement.JsonTaskDec;
import com.quanorel.ingage.app.alarm.AlarmDatabaseHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.util.DebugLog;

import java.text.ParseException;
import java.util.ArrayList;

class AlarmCreateTask implements Runnable {

    final TaskCreate taskCreate;
    final JsonTaskDec taskDec;

    AlarmCreateTask(TaskCreate taskCreate, JsonTaskDec taskDec) {
        this.taskCreate = taskCreate;
        this.taskDec = taskDec;
    }

    @Override
    public void run() {
        try {
            AlarmDatabaseHelper helper = new AlarmDatabaseHelper(taskCreate);
            JsonAlarm alarm = new JsonAlarm();
            // The reminder index is turned into seconds by TaskCreate and then into milliseconds,
            // so ahead_time uses the same unit as the epoch-millisecond time below.
            alarm.ahead_time = TaskCreate.alarmIndexToSeconds(taskCreate.alarmIndex) * 1000;
            DebugLog.logError("alarm.ahead_time", alarm.ahead_time + "");
            try {
                // If the plan-time text does not parse, this step leaves alarm.time unset and the
                // record is still saved.
                alarm.time = TaskCreate.DATE_FORMAT.parse(
                        taskCreate.planTimeView.getText().toString()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            alarm.system_id = 606L;
            alarm.system_item_id = taskDec.getTaskId();
            alarm.user_id = Long.valueOf(UserPrefs.loadUser().getUid());
            ArrayList<JsonAlarm> alarms = new ArrayList<JsonAlarm>();
            alarms.add(alarm);
            AlarmDatabaseHelper.replaceAlarms(taskCreate, helper.getWritableDatabase(), alarms);
            helper.close();
        } catch (Exception e) {
            // 添加本地数据库失败不影响程序执行
        }
    }
}

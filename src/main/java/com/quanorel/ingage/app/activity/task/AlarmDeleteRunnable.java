/*
 * Deletes every stored alarm tied to one task for the signed-in user, then calls
 * AlarmHelper.scheduleNextAlarm. A JsonAlarm is filled only to carry the user, system and item
 * keys into deleteAlarmsForItem. The database helper is closed in a finally block whether the
 * delete succeeds or throws.
 */
package com.quanorel.ingage.app.activity.task;

import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.alarm.AlarmDatabaseHelper;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.session.UserPrefs;

class AlarmDeleteRunnable implements Runnable {
    final TaskListNewToggleCallback taskHolder;

    AlarmDeleteRunnable(TaskListNewToggleCallback holder) {
        this.taskHolder = holder;
    }

    @Override
    public void run() {
        // Any exception is logged, and the caller gets no signal that deletion failed.
        try {
            AlarmDatabaseHelper helper = new AlarmDatabaseHelper(taskHolder.taskList);
            try {
                JsonAlarm alarm = new JsonAlarm();
                alarm.system_id = 606L;
                alarm.system_item_id = taskHolder.task.getId();
                alarm.user_id = Long.valueOf(UserPrefs.loadUser().getUid());
                AlarmDatabaseHelper.deleteAlarmsForItem(helper.getWritableDatabase(),
                        alarm.user_id, alarm.system_id, alarm.system_item_id);
                // Rescheduling sits after the delete inside the inner try, so it runs while the
                // helper is still open, and an exception from the delete skips it.
                AlarmHelper.scheduleNextAlarm(taskHolder.taskList);
            } finally {
                helper.close();
            }
        } catch (Exception ex) {
            Log.e("AlarmDeleteRunnable", "Removing task alarms failed", ex);
        }
    }
}

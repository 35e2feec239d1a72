/*
 * Runs on a background thread once a task is finished. It deletes the current user's stored alarms
 * for that task, then asks AlarmHelper to schedule the next alarm.
 */
package com.quanorel.ingage.app.activity.task;

import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.alarm.AlarmDatabaseHelper;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.session.UserPrefs;

class TaskAlarmCleaner implements Runnable {

	final TaskFinishCallback owner;

	TaskAlarmCleaner(TaskFinishCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			AlarmDatabaseHelper helper = new AlarmDatabaseHelper(owner.scheduleList);
			// The inner finally closes the database helper even if deletion fails, and the outer
			// catch logs any failure so the thread does not end on an uncaught exception.
			try {
				JsonAlarm alarm = new JsonAlarm();
				alarm.system_id = 606L;
				alarm.system_item_id = owner.task.getId();
				alarm.user_id = Long.valueOf(UserPrefs.loadUser().getUid());
				AlarmDatabaseHelper.deleteAlarmsForItem(helper.getWritableDatabase(), alarm.user_id, alarm.system_id, alarm.system_item_id);
				AlarmHelper.scheduleNextAlarm(owner.scheduleList);
			} finally {
				helper.close();
			}
		} catch (Exception e) {
			Log.e("TaskAlarmCleaner", "Removing task alarms failed", e);
		}
	}
}

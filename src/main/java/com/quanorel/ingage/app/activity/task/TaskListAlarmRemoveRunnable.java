/*
 * Removes the toggled task's alarms from the local alarm database and then reschedules the next
 * alarm. TaskListToggleCallback starts it on a new Thread after a successful status change, so the
 * database work stays off the UI thread.
 */
package com.quanorel.ingage.app.activity.task;

import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.alarm.AlarmDatabaseHelper;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.session.UserPrefs;

class TaskListAlarmRemoveRunnable implements Runnable {
	final TaskListToggleCallback parent;

	TaskListAlarmRemoveRunnable(@SuppressWarnings("hiding") TaskListToggleCallback callback) {
		this.parent = callback;
	}

	public void run() {
		try {
			// The helper is closed in the finally block, so the database handle is released even
			// when the delete or the reschedule throws.
			final AlarmDatabaseHelper dbHelper = new AlarmDatabaseHelper(parent.taskList);
			try {
				final JsonAlarm alarm = new JsonAlarm();
				alarm.system_id = 606L;
				alarm.system_item_id = parent.task.getId();
				// The user id comes from the saved login user; any exception here or below, such
				// as a null user, is caught by the outer block and only logged.
				alarm.user_id = Long.valueOf(UserPrefs.loadUser().getUid());
				// The JsonAlarm only carries the fixed system id 606, the task id and the user id
				// into deleteAlarmsForItem.
				AlarmDatabaseHelper.deleteAlarmsForItem(dbHelper.getWritableDatabase(), alarm.user_id, alarm.system_id, alarm.system_item_id);
				// Rescheduling runs after the delete, so it works from the table with this task's
				// alarms already gone.
				AlarmHelper.scheduleNextAlarm(parent.taskList);
			} finally {
				dbHelper.close();
			}
		} catch (Exception e) {
			Log.e("TaskListAlarmRemove", "Removing task alarms failed", e);
		}
	}
}

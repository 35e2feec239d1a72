/*
 * Handles a delivered alarm broadcast off the receiver's thread: posts notifications for the
 * alarms carried in the intent, deletes those rows from the local table by id, then has
 * AlarmHelper arm the next earliest alarm.
 */
package com.quanorel.ingage.app.alarm;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.activity.others.Alarm;

import java.util.ArrayList;

class AlarmReceiverTask implements Runnable {
	final AlarmHelper.AlarmReceiver receiver;
	final Intent intent;
	final Context context;

	AlarmReceiverTask(AlarmHelper.AlarmReceiver receiver, Intent intent, Context context) {
		this.receiver = receiver;
		this.intent = intent;
		this.context = context;
	}

	@Override
	public void run()
	{
		final ArrayList<JsonAlarm> alarms = intent.getParcelableArrayListExtra(AlarmHelper.ALARM_LIST_EXTRA);

		final AlarmDatabaseHelper dbHelper = new AlarmDatabaseHelper(context.getApplicationContext());

		if (alarms != null && !alarms.isEmpty()) {
			Alarm.postAlarmNotifications(context, alarms, Intent.FLAG_ACTIVITY_NEW_TASK);
			// 发出通知之后,删除本地数据
				for (int i = 0; i < alarms.size(); i++) {
					// Deleting before rescheduling keeps the alarms just shown from being picked
					// again as the earliest time, which would make them fire again at once.
					AlarmDatabaseHelper.deleteAlarm(dbHelper.getWritableDatabase(),alarms.get(i).id);
				}
			

		}
		
		AlarmDatabaseHelper.queryAlarms(dbHelper.getWritableDatabase());
		
		AlarmHelper.scheduleNextAlarm(context.getApplicationContext());
		dbHelper.close();
	}
	
}

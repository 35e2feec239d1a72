/*
 * Arms a single AlarmManager wake-up for the earliest stored alarm and receives it.
 * scheduleNextAlarm reads the user's alarms, cancels the pending broadcast, finds the smallest
 * alarm time and sets one RTC_WAKEUP carrying every alarm due at that time. AlarmReceiver hands
 * delivery to a background AlarmReceiverTask, and trySyncAlarms starts AlarmSyncTask on a new
 * thread when online and logged in.
 */
package com.quanorel.ingage.app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Date;

public class AlarmHelper {

	public static final String ALARM_LIST_EXTRA = "alarm_list";

	public static final String ALARM_TAG = "alarm";
	
	static public class AlarmReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(final Context context, final Intent intent)
		{
			// The database and notification work runs on its own thread, not on the thread that
			// delivers broadcasts.
			new Thread(new AlarmReceiverTask(this, intent, context)).start();
		}		
	}
	
	public static PendingIntent buildAlarmIntent(Context context, ArrayList<JsonAlarm> alarms) {
		Intent i = new Intent(context.getApplicationContext(), AlarmReceiver.class);
		i.setAction("alarm_action");
		if (alarms != null) {
			i.putParcelableArrayListExtra(ALARM_LIST_EXTRA, alarms);
		}
		// Request code 0 and the fixed action give one shared PendingIntent: FLAG_UPDATE_CURRENT
		// replaces its alarm list, and cancelAlarm matches it even without extras because intent
		// matching ignores extras.
		return PendingIntent.getBroadcast(context.getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
	}

	public static void scheduleNextAlarm(Context context) {
		
		AlarmDatabaseHelper dbHelper = new AlarmDatabaseHelper(context.getApplicationContext());
		ArrayList<JsonAlarm> alarms = AlarmDatabaseHelper.queryAlarms(dbHelper.getWritableDatabase());		
		// Cancelling before the empty check means an empty table leaves no wake-up armed.
		cancelAlarm(context);
		if (alarms.isEmpty()) {
			dbHelper.close();
			return;
		}
		// Example: alarm times 10:00, 09:30 and 09:30 give nextAlarmTime 09:30 and a result list
		// of the two 09:30 alarms, delivered together in one broadcast.
		long nextAlarmTime = alarms.get(0).getAlarmTime();
		for(JsonAlarm tem:alarms){
			if(nextAlarmTime>tem.getAlarmTime()){
				nextAlarmTime = tem.getAlarmTime();
			}
			DebugLog.logError("--取到的提醒"+tem.id, ""+new Date( tem.getAlarmTime()).toLocaleString());
			DebugLog.logError("--开始时间", ""+new Date(tem.time).toLocaleString());
			DebugLog.logError("--提前时间", ""+tem.ahead_time);
		}
		ArrayList<JsonAlarm> resultAlarms = new ArrayList<JsonAlarm>();		
		for (JsonAlarm alarm : alarms) {
			if (alarm.getAlarmTime() == nextAlarmTime) {
				resultAlarms.add(alarm);					
			}
		}
		DebugLog.logError("--设置提醒"+alarms.get(0).id, ""+new Date( resultAlarms.get(0).getAlarmTime()).toLocaleString());
		// An alarm time already past fires as soon as it is set, so delivered or stale rows must
		// be removed before this runs.
		getAlarmManager(context.getApplicationContext()).set(AlarmManager.RTC_WAKEUP, resultAlarms.get(0).getAlarmTime(), buildAlarmIntent(context.getApplicationContext(), resultAlarms));
		dbHelper.close();
	}

	public static void cancelAlarm(final Context context)
	{		
		getAlarmManager(context.getApplicationContext()).cancel(buildAlarmIntent(context.getApplicationContext(), null));
	}
	
	public static boolean trySyncAlarms(final Context context)
	{
		boolean synced;
		
		// The return says only whether a sync thread was started, not whether the sync succeeded.
		if (NetStatus.isNetworkConnected(context) && UserPrefs.isLoggedIn())	{
			new Thread(new AlarmSyncTask(context)).start();
			synced = true;
		} else
			synced = false;
		
		return synced;
	}

}

package com.quanorel.ingage.app.alarm;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.socket.StartSocketService;
import com.quanorel.ingage.core.util.DebugLog;

public class BootStartReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			DebugLog.logError("BOOT", "--开机自启动");
			// 30*60*1000 = 1,800,000 ms, so the guard intent repeats every 30 minutes from boot.
			final long interval = 30*60*1000;		
			final long startTime = System.currentTimeMillis();
			IngageApplication.getAlarmManager(context.getApplicationContext()).setRepeating(AlarmManager.RTC_WAKEUP, startTime, interval ,StartSocketService.getGuardIntent(context));
			//开启服务，同步提醒，重新设置提醒。
			boolean sync = AlarmHelper.trySyncAlarms(context.getApplicationContext());			
			// A started sync reschedules through replaceAlarms, or from the local table when every
			// attempt fails; otherwise the next alarm is scheduled now from the local table.
			if (!sync) {
				AlarmHelper.scheduleNextAlarm(context);
			}	
		}
		
	}

}

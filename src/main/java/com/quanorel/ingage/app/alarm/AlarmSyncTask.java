/*
 * Refreshes the local alarm table from the server on a background thread. Up to three fetches run
 * until one succeeds; a success replaces the user's rows and reschedules through replaceAlarms,
 * while failure of every attempt schedules from the rows already stored. The ids of fetched alarms
 * whose time has passed are then sent in a clear request, also tried at most three times.
 */
package com.quanorel.ingage.app.alarm;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonAlarm;
import com.quanorel.ingage.app.JsonElement.JsonAlarms;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Date;

final class AlarmSyncTask implements Runnable
{
	final Context context;
	
	AlarmSyncTask(final Context c)
	{
		context = c;
	}

	@Override
	public void run() {
		// 先等待3秒,再进行同步
		try {
			
			Thread.sleep(3000);
		} catch (InterruptedException e) {

		}

		if (UserPrefs.isLoggedIn()) {
			String clearIds = "";
			JsonAlarms response = new JsonAlarms();			
			final AlarmDatabaseHelper dbHelper = new AlarmDatabaseHelper(context.getApplicationContext());			

			// The loop ends on the first successful response or after three tries; response holds
			// the last reply either way.
			for (int retry = 0; !response.isResultOk() && retry < 3; retry++) {
				response.scode = "-1";
				final Url url;		
				url = new Url("/mobile/reminder/all.action");	
				final ResponseHandler handler = new ResponseHandler(JsonAlarms.class);
				final Request request;
				request = new Request(url, handler, UserPrefs.loadUser()
						.getToken(), 0);
				HttpConnectionUtils.executeRequest(request);
				response = (JsonAlarms) request.response.getElement();							
				if (response.isResultOk()) {					
					//先清空之前数据,添加新的数据
					AlarmDatabaseHelper.deleteAlarmsForUser(dbHelper.getWritableDatabase());
					//提醒时间到了,此次不做提醒但是要给服务器返回删除的消息					
					
					if(response.getAlarms()!=null && !response.getAlarms().isEmpty()){																					
						for(JsonAlarm alarm:response.getAlarms()){							
								if (alarm.getAlarmTime() <= System.currentTimeMillis()) {									
									// Builds a list such as 5,9, whose trailing comma is cut
									// before sending; replaceAlarms also skips these alarms
									// because their time has passed.
									clearIds+=(alarm.id+",");
									DebugLog.logError("--删除提醒"+alarm.id, ""+new Date( alarm.getAlarmTime()).toLocaleString());
								}													
						}
					}
					
					// A null or empty list here leaves the user's rows deleted and, since
					// replaceAlarms then returns early, arms nothing new.
					AlarmDatabaseHelper.replaceAlarms(context, dbHelper.getWritableDatabase(), response.getAlarms());
					
				}
			}
			// Every attempt failed: the stored alarms are scheduled as they are.
			if (!response.isResultOk()) {
				AlarmHelper.scheduleNextAlarm(context);
			}
			JsonActionResult result = new JsonActionResult();
			result.scode = "-1";
			
			if(!TextUtils.isEmpty(clearIds)){
				// Example: "5,9," becomes "5,9".
				clearIds = clearIds.substring(0	, clearIds.length()-1);
				// Retries while scode is not "0", at most three times; result starts at "-1" so
				// the first request always runs.
				for(int j = 0;!"0".equals(result.scode) &&
						j < 3; j++) {
					
					
				final Url url = new Url("/mobile/reminder/clear.action");
				url.put("ids", clearIds);
				
				final ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
				
				final Request request;
				
					request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);	
				

				HttpConnectionUtils.executeRequest(request);
				
				result = (JsonActionResult)request.response.getElement();
			}
			}
			dbHelper.close();
		}
	}
}

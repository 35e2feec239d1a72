package com.quanorel.ingage.app.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.util.DebugLog;

public class RestartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!AppPreferences.isUseJiguang()){
			int wakeUpTimes=AppContext.getInstance().getPreferences().getInt("RestartWakeUpTimes", 0);
			AppContext.getInstance().getPreferences().edit().putInt("RestartWakeUpTimes", wakeUpTimes+1).commit();
			DebugLog.logError("RestartWakeUpTimes", wakeUpTimes+1+"");
			if (!NetStatus.isNetworkConnected(context)) {
				SocketClient.cancelRestart(context);
				return;
			}
			new Thread(new RestartTask(this,context)).start();	
		}
	}
}

/*
 * Acts as a watchdog for the socket service. Each run refreshes the unread count, then either
 * starts StartSocketService if it is not running, or asks the running instance to reconnect when
 * no socket reports connected. Exceptions are logged, not rethrown.
 */
package com.quanorel.ingage.app.socket;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.core.util.DebugLog;

class ServiceGuardTask implements Runnable {

	final StartSocketService.ServiceGuard guard;
	final Context context;

	ServiceGuardTask(StartSocketService.ServiceGuard guard, Context context) {
		this.guard = guard;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			StartSocketService.fetchUnreadCount(context);
			boolean isServiceRun = StartSocketService.isServiceRunning(
					context.getApplicationContext(), StartSocketService.class);
			if (!isServiceRun) {
				Intent i = new Intent(context.getApplicationContext(),
						StartSocketService.class);
				context.getApplicationContext().startService(i);
			} else {
				StartSocketService service = StartSocketService.getInstance();
				if (!SocketClient.isConnected() && service != null) {
					service.connect();
				}
			}

		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("Exception", "Exception", e);
		}
	}

}

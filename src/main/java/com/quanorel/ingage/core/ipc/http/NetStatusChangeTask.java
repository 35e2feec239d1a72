/*
 * Runnable that carries one connectivity broadcast to NetStatus.handleNetworkChange with
 * notification switched on, so listeners are called on the worker thread.
 */
package com.quanorel.ingage.core.ipc.http;

import android.content.Context;
import android.content.Intent;

class NetStatusChangeTask implements Runnable {

	final NetStatus status;
	final Context context;
	final Intent intent;

	NetStatusChangeTask(NetStatus status, Context context, Intent intent) {
		this.status = status;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		status.handleNetworkChange(context, true, intent);
	}

}

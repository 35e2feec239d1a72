/*
 * Runs one reconnect attempt, which calls connect on the current client and bumps the shared
 * restart count. It gives up when the device is offline or the count is past five, and it then
 * cancels the repeating restart alarm, which also resets the count to zero.
 */
package com.quanorel.ingage.app.socket;

import android.content.Context;

import com.quanorel.ingage.core.ipc.http.NetStatus;
import com.quanorel.ingage.core.util.DebugLog;

class RestartTask implements Runnable {
	final RestartReceiver receiver;
	final Context context;

	RestartTask(RestartReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			// Because the check is > 5, counts 0 through 5 all go ahead, so six attempts are made
			// before the seventh run cancels.
			if (!NetStatus.isNetworkConnected(context)
					|| SocketClient.restartCount > 5) {
				SocketClient.cancelRestart(context);
				return;
			}
			SocketClient.restartCount++;

			DebugLog.logError("Socket Receiver", "restart from receiver"
					+ SocketClient.restartCount);

			// 重新建立连接
			SocketClient socketTask = SocketClient.getInstance();
			if (null != socketTask) {
				socketTask.connect();
			}

		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("Exception", "Exception", e);
		}
	}
}

/*
 * When run, sends a keep-alive ping through the current SocketClient instance if one exists, and
 * logs any exception instead of letting it propagate.
 */
package com.quanorel.ingage.app.socket;

import com.quanorel.ingage.core.util.DebugLog;

class PingTask implements Runnable {
	final PingReceiver receiver;

	PingTask(PingReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		try {
			DebugLog.logError("Socket Receiver", "ping from receiver");

			SocketClient socketTask = SocketClient.getInstance();
			if (null != socketTask) {
				socketTask.sendPing();
			}
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("Exception", "Exception", e);
		}
	}
}

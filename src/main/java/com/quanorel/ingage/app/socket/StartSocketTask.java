/*
 * Restarts the service's socket connection. It closes any existing client deliberately, derives a
 * bare host from the configured URL by rewriting one host name and stripping any http or https
 * prefix, then builds a new SocketClient on the fixed port with a listener that points back to
 * this task. start blocks in the read loop, so run returns only when the connection ends, and
 * exceptions are logged.
 */
package com.quanorel.ingage.app.socket;

import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

class StartSocketTask implements Runnable {

	final StartSocketService service;

	StartSocketTask(StartSocketService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			if (service.socketTask != null) {
				// Passing true marks the old client closed, so its read loop stops and does not
				// schedule a restart.
				service.socketTask.disconnect(true);
				service.socketTask = null;
			}
			String host = Url.getHost();
			if (host != null) {
				host = host.replace("crm.salescloud.example", "crm.globalcrm.example");
			}
			if (host.contains("https://")) {
				host = host.replace("https://", "");
			}

			if (host.contains("http://")) {
				host = host.replace("http://", "");
			}

			service.socketTask = new SocketClient(
					service.getApplicationContext(), host, SocketClient.PORT,
							new SocketListener(this));

			if (null != service.socketTask)
				{
				service.socketTask.start();
			}
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("Exception", "Exception", e);
		}
	}

}

/*
 * Each received notification is flagged for display and passed, with the task's service and its
 * application context, to StartSocketService.showNotification.
 */
package com.quanorel.ingage.app.socket;

class SocketListener implements SocketClient.MessageListener {
	final StartSocketTask task;

	SocketListener(StartSocketTask task) {
		this.task = task;
	}

	@Override
	public void onMessage(NotificationMessage notification) {
		notification.notify = true;
			StartSocketService.showNotification(task.service, task.service
					.getApplicationContext(), notification);
	}
}

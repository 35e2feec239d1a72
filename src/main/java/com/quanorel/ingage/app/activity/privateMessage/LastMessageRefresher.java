/*
 * UI-thread step after LastMessageDbUpdater. When the item list is not empty, it casts the last
 * item to JsonMessage, shows it as the latest-message text and refreshes the result intent.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class LastMessageRefresher implements Runnable{
	final LastMessageDbUpdater task;

	LastMessageRefresher(LastMessageDbUpdater task) {
		this.task = task;
		
	}

	public void run() {
		if (!task.callback.applier.loader.detail.items.isEmpty()) {
			JsonMessage latestMessage = (JsonMessage) task.callback.applier.loader.detail.items
					.get(task.callback.applier.loader.detail.items.size() - 1);
			task.callback.applier.loader.detail.updateLastMessageText(latestMessage);
			task.callback.applier.loader.detail.setResultIntent();
		}

	}

}

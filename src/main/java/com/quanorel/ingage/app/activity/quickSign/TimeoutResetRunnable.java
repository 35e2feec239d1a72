/*
 * Posted one second after the 60 s timeout; it moves to the UI thread and runs PromptTextUpdater
 * there.
 */
package com.quanorel.ingage.app.activity.quickSign;

class TimeoutResetRunnable implements Runnable {
	TimeoutResetRunnable(RecordTickUiRunnable recordTickUiRunnable) {
		this.timeoutTask = recordTickUiRunnable;
	}

	final RecordTickUiRunnable timeoutTask;

	@Override
	public void run() {
		timeoutTask.recordTask.record.runOnUiThread(new PromptTextUpdater(this));
	}
}

/*
 * Posted to the UI thread by ApkDownloadTask.onDownloaded to close the wait dialog if it is still
 * showing; any exception from dismissing is swallowed.
 */
package com.quanorel.ingage.app.activity.account_all;

class DismissProgressTask implements Runnable {
	final ApkDownloadTask task;

	DismissProgressTask(ApkDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			if (this.task.waitDialog != null && this.task.waitDialog.isShowing()) {
				this.task.waitDialog.dismiss();
			}
		}
		catch (Exception e) {
			;
		}

	}
}

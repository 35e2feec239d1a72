/*
 * Posted by ApkDownloadTask through runOnUiThread to set the progress dialog to the whole percent
 * it computed.
 */
package com.quanorel.ingage.app.activity.account_all;

class ProgressUpdateTask implements Runnable {
	final ApkDownloadTask task;
	final int progress;

	ProgressUpdateTask(ApkDownloadTask task, int progress) {
		this.task = task;
		this.progress = progress;
	}

	@Override
	public void run() {
		this.task.progressDialog.setProgress(this.progress);
	}
}

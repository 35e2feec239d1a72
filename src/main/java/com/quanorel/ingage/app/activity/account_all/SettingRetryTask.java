/*
 * Posted when the downloaded archive cannot be parsed; it reopens the download dialog with the
 * same url and checksum and ignores any exception.
 */
package com.quanorel.ingage.app.activity.account_all;

class SettingRetryTask implements Runnable {
	final ApkDownloadTask task;

	SettingRetryTask(ApkDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Setting.showDownloadDialog(this.task.activity, this.task.url, this.task.checksum);
		}
		catch (Exception e) {
			;
		}

	}
}

/*
 * Posted when a downloaded file fails its checksum or signer check; it reopens the download dialog
 * with the same url and checksum and swallows any exception.
 */
package com.quanorel.ingage.app.activity.account_all;

class SettingResetTask implements Runnable {
	final ApkDownloadTask task;

	SettingResetTask(ApkDownloadTask task) {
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

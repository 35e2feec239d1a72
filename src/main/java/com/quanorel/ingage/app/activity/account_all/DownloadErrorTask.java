/*
 * Shows the download-failed alert that ApkDownloadTask posts when a download ends short without a
 * stop request. The title, message and confirm label come from string resources, and the alert has
 * no click action.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.WindowManager;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.util.DebugLog;

class DownloadErrorTask implements Runnable {
	final ApkDownloadTask task;

	DownloadErrorTask(ApkDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			String title = LabelUtils.getText(this.task.activity, R.string.download_failed);
			String message = LabelUtils.getText(this.task.activity, R.string.connect_err);
			String confirm = LabelUtils.getLabelFromApp(R.string.confirm);
			UiHelper.showAlertDialog(this.task.activity, title, message, confirm, null);
		}
		catch (WindowManager.BadTokenException e) {
			DebugLog.logErrorWithThrowable("BadTokenException", "BadTokenException", e);
		}

	}
}

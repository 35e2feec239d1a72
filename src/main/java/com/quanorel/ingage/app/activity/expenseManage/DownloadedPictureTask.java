/*
 * Runnable that reports the outcome of a large-picture download through the activity of its
 * LargePictureDownloadTask. A null file means failure and shows a short error toast. Otherwise it
 * shows a toast with the saved absolute path, then calls scanFile on the file and scanFolder on
 * its parent directory.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.io.File;

class DownloadedPictureTask implements Runnable {
	final LargePictureDownloadTask task;
	final File file;

	DownloadedPictureTask(LargePictureDownloadTask downloadTask,
			File file) {
		this.task = downloadTask;
		this.file = file;
	}

	@Override
	public void run() {
		if (this.file == null) {
			LabelUtils.makeResToast(this.task.activity.getApplicationContext(),
					R.string.picture_failed, 0).show();
			return;
		}
		String str = LabelUtils
				.getTemplateString(this.task.activity,
						R.string.picture_downloaded)
				+ "("
				+ this.file.getAbsolutePath() + ")";
		LabelUtils.makeLabelToast(this.task.activity.getApplicationContext(), str,
				0).show();
		BaseActivity.scanFile(this.task.activity, file);
		BaseActivity.scanFolder(this.task.activity, file.getParentFile());
	}
}

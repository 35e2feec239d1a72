/*
 * Reports the save result from SaveToSdTask on the UI thread. A null file shows the failure toast.
 * Otherwise the toast shows the downloaded label followed by the absolute path in parentheses, and
 * the file and its parent folder are passed to BaseActivity.scanFile and scanFolder.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.io.File;

class ShowSavedFileTask implements Runnable {

	final SaveToSdTask task;
	final File file;

	ShowSavedFileTask(SaveToSdTask task, File file) {
		this.task = task;
		this.file = file;
	}

	@Override
	public void run() {
		// 已下载提示
		if (file == null) {
			LabelUtils.makeResToast(task.preview, R.string.picture_failed,
					Toast.LENGTH_SHORT).show();
		} else if (file == null) {
			LabelUtils.makeResToast(task.preview.getApplicationContext(),
					R.string.picture_loading, Toast.LENGTH_SHORT).show();
		} else {
			String text = LabelUtils.getTemplateString(task.preview,
					R.string.picture_downloaded)
					+ "("
					+ file.getAbsolutePath() + ")";
			LabelUtils.makeLabelToast(task.preview.getApplicationContext(),
					text, Toast.LENGTH_SHORT).show();
			BaseActivity.scanFile(task.preview, file);
			BaseActivity.scanFolder(task.preview, file.getParentFile());
		}
	}

}

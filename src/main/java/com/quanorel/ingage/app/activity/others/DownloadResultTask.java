package com.quanorel.ingage.app.activity.others;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.io.File;

/**
 * Runs on the UI thread with the download outcome; a null file means the save failed.
 */
class DownloadResultTask implements Runnable
{
	final PictureDownloadTask downloadTask;
	final File file;
	DownloadResultTask(PictureDownloadTask downloadTask, File file) {
		super();
		this.downloadTask = downloadTask;
		this.file = file;
	}

	@Override
	public void run() {
		if(file == null)
		{
			LabelUtils.makeResToast(downloadTask.picture.getApplicationContext(), R.string.picture_failed, 0).show();
		}
		else
		{
			// The hint is the downloaded label followed by the absolute path in parentheses, e.g.
			// "label(/dir/a.jpg)".
			String hint = LabelUtils.getTemplateString(downloadTask.picture, R.string.picture_downloaded) + "(" + file.getAbsolutePath() + ")";
			LabelUtils.makeToast(downloadTask.picture.getApplicationContext(), hint, 0).show();
			
			// announce the saved file and its folder
			BaseActivity.scanFile(downloadTask.picture, file);
			BaseActivity.scanFolder(downloadTask.picture, file.getParentFile());
		}
	}
}

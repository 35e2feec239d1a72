/*
 * Shows a picture-failed toast on the LargePicture screen when its picture URL is missing, and
 * does nothing otherwise.
 */
package com.quanorel.ingage.app.activity.others;

import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class DownloadFailedToastTask implements Runnable
{
	final PictureDownloadTask downloadTask;
	DownloadFailedToastTask(PictureDownloadTask downloadTask) {
		super();
		this.downloadTask = downloadTask;
	}

	@Override
	public void run() {
		// TextUtils.isEmpty counts both null and "" as empty, so either one produces the toast.
		if(TextUtils.isEmpty(downloadTask.picture.pictureUrl))
		{
			LabelUtils.makeResToast(downloadTask.picture.getApplicationContext(), R.string.picture_failed, 0).show();
		}
	}
}

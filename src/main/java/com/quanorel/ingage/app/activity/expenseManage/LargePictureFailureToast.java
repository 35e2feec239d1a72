/*
 * UI-thread step posted by LargePictureDownloadTask that shows a picture-failed toast when the
 * activity's pictureUrl is null or empty, and does nothing otherwise.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class LargePictureFailureToast implements Runnable {
	final LargePictureDownloadTask	task;
	
	LargePictureFailureToast(LargePictureDownloadTask largePictureDownloadTask) {
		task = largePictureDownloadTask;
	}
	
	@Override
	public void run() {
		String test = task.activity.pictureUrl;
		if (TextUtils.isEmpty(test)) {
			LabelUtils.makeResToast(task.activity.getApplicationContext(),
					R.string.picture_failed, Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Runs on the UI thread for SaveToSdTask and shows the picture_failed toast only when the path is
 * null or empty; otherwise it does nothing.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ShowFailToastTask implements Runnable {

	final SaveToSdTask task;
	final String path;

	ShowFailToastTask(SaveToSdTask task, String path) {
		this.task = task;
		this.path = path;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(path)) {
			LabelUtils.makeResToast(task.preview.getApplicationContext(),
					R.string.picture_failed, Toast.LENGTH_SHORT).show();
		}
	}

}

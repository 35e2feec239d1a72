/*
 * UI-thread task that shows the picture-failed toast for an empty path, reaching the activity
 * through the save task, its click listener, the long-click listener and the adapter.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SaveFailedToastRunnable implements Runnable {
	SaveFailedToastRunnable(SaveToSdRunnable obj, String s) {
		this1 = obj;
		path = s;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(path))
			LabelUtils.makeResToast(
					this1.parent.parent.adapter.activity.getApplicationContext(),
					R.string.picture_failed, 0).show();
	}

	final SaveToSdRunnable this1;

	final String path;
}

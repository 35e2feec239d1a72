/*
 * UI-thread task that reports a save made by SaveToSdRunnable. A null file shows the failure
 * toast; otherwise a toast joins the downloaded text with the absolute path in brackets, and then
 * the file and its parent folder are opened.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.io.File;

class SaveResultRunnable implements Runnable {
	SaveResultRunnable(SaveToSdRunnable runnable, File file1) {
		this.owner = runnable;
		this.file = file1;
	}

	@Override
	public void run() {
		if (file == null)
			LabelUtils.makeResToast(owner.parent.parent.adapter.activity,
					R.string.picture_failed, 0).show();
		else if (file == null)
			LabelUtils.makeResToast(
					owner.parent.parent.adapter.activity.getApplicationContext(),
					R.string.picture_failed, 0).show();
		else {

			// Example: a file at /sdcard/x/a.jpg gives the template text followed by
			// (/sdcard/x/a.jpg).
			String template = LabelUtils.getTemplateString(owner.parent.parent.adapter.activity, R.string.picture_downloaded)+"("+file.getAbsolutePath()+")";

			LabelUtils.makeLabelToast(owner.parent.parent.adapter.activity.getApplicationContext(),template,
					0).show();
			BaseActivity.openFile(
					owner.parent.parent.adapter.activity, file);
			BaseActivity.openFolder(
					owner.parent.parent.adapter.activity, file.getParentFile());
		}
	}

	final File file;

	final SaveToSdRunnable owner;
}

package com.quanorel.ingage.app.activity.choosePictures;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.io.File;

/**
 * Runs on the UI thread after saving. A null file shows the failure text; otherwise the toast
 * shows the saved path, then the file and its folder are opened.
 */
class PreviewResultRunnable implements Runnable {
	PreviewResultRunnable(SaveImageRunnable obj, File file1) {
		this1 = obj;
		file = file1;
	}

	@Override
	public void run() {
		if (file == null)
			LabelUtils.makeResToast(this1.activity, R.string.picture_failed, 0).show();
		else if (file == null)
			LabelUtils.makeResToast(this1.activity.getApplicationContext(),
					R.string.picture_loading, 0).show();
		else {
			String template =LabelUtils.getTemplateString(this1.activity, R.string.picture_downloaded)+"("+file.getAbsolutePath()+")";
			LabelUtils
					.makeLabelToast(this1.activity.getApplicationContext(), template, 0)
					.show();
			BaseActivity.openFile(this1.activity, file);
			BaseActivity.openFolder(this1.activity, file.getParentFile());
		}
	}

	final File file;

	final SaveImageRunnable this1;
}

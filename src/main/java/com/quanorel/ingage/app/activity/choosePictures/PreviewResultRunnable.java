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
	PreviewResultRunnable(SaveImageRunnable parent, File file) {
		this.parent = parent;
		this.file = file;
	}

	@Override
	public void run() {
		if (file == null)
			LabelUtils.makeResToast(parent.activity, R.string.picture_failed, 0).show();
		else if (file == null)
			LabelUtils.makeResToast(parent.activity.getApplicationContext(),
					R.string.picture_loading, 0).show();
		else {
			String template =LabelUtils.getTemplateString(parent.activity, R.string.picture_downloaded)+"("+file.getAbsolutePath()+")";
			LabelUtils
					.makeLabelToast(parent.activity.getApplicationContext(), template, 0)
					.show();
			BaseActivity.openFile(parent.activity, file);
			BaseActivity.openFolder(parent.activity, file.getParentFile());
		}
	}

	final File file;

	final SaveImageRunnable parent;
}

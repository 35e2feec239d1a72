/*
 * A dialog item listener that closes the dialog, stores the chosen index in
 * CreateTask.importanceIndex and shows that entry of options in importanceText.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.DialogInterface;

/**
 * Handles the importance choice.
 */
class ImportanceOptionClickListener implements android.content.DialogInterface.OnClickListener {

	final CreateTask createTask;
	final String[] options;

	ImportanceOptionClickListener(CreateTask createTask, String[] options) {
		this.createTask = createTask;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The index is stored before the check, so a negative which is kept while the label is
		// cleared; which must be below options.length, e.g. 2 shows options[2], and 0 shows
		// options[0], unlike in AlarmOptionClickListener.
		createTask.importanceIndex = which;
		// Every non-negative index, including 0, shows its label.
		if (which >= 0) {
			createTask.importanceText.setText(options[which]);
		} else {
			createTask.importanceText.setText("");
		}
	}
}

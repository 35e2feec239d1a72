/*
 * Records the alarm option picked in a dialog on CreateTask, storing its index in alarmIndex and
 * showing its label in the alert-time field.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.DialogInterface;

class AlarmOptionClickListener implements android.content.DialogInterface.OnClickListener {

	final CreateTask createTask;
	final String[] options;

	AlarmOptionClickListener(CreateTask createTask, String[] options) {
		this.createTask = createTask;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		createTask.alarmIndex = which;
		// Index 0 leaves the field blank instead of showing options[0]; for example, which=2 shows
		// options[2].
		if (which > 0) {
			createTask.alertTimeText.setText(options[which]);
		} else {
			createTask.alertTimeText.setText("");
		}
	}
}

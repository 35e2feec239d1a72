/*
 * Handles a pick in the reminder list dialog: it closes the dialog, stores the chosen position,
 * then asks the detail activity to change the reminder.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.DialogInterface;

class TaskOptionClickListener implements DialogInterface.OnClickListener
{
	final TaskDetail detail;
	final String[] options;
	
	TaskOptionClickListener(TaskDetail detail, String[] options)
	{
		this.detail = detail;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int which)
	{
		paramDialogInterface.dismiss();
		// alarmIndex is set before the server replies, and AlarmSaveRunnable later reads this
		// value through toAlarmSeconds.
		detail.alarmIndex = which;
		detail.changeReminder(options, which);
	}
}

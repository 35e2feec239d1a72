/*
 * Closes the dialog passed in at construction without issuing any delete request, after the click
 * is reported to the tracing instrumentation.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteScheduleDialogCancelClickListener implements View.OnClickListener {

	final TaskScheduleList scheduleList;
	final Dialog dialog;

	DeleteScheduleDialogCancelClickListener(TaskScheduleList scheduleList, Dialog dialog) {
		this.scheduleList = scheduleList;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}

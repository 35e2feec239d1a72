/*
 * Closes the dialog it was built with when clicked, after reporting the click to the tracing
 * agent, and sends no request.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskListDismissClickListener implements android.view.View.OnClickListener {
	final TaskList taskList;
	final Dialog dialog;

	TaskListDismissClickListener(TaskList list, Dialog dlg) {
		this.taskList = list;
		this.dialog = dlg;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.dialog.dismiss();
	}
}

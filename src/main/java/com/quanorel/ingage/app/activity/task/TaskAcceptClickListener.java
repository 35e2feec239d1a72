/*
 * Forwards a tap on a pending item's accept control to TaskUnconfirmed.acceptSchedule, passing the
 * task and row view captured at construction.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTask;

class TaskAcceptClickListener implements View.OnClickListener {

	final TaskUnconfirmed unconfirmed;
	final JsonTask task;
	final View view;

	TaskAcceptClickListener(TaskUnconfirmed unconfirmed, JsonTask task, View view) {
		this.unconfirmed = unconfirmed;
		this.task = task;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		unconfirmed.acceptSchedule(task, view);
	}
}

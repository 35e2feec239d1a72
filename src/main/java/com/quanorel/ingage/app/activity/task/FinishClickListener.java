/*
 * Closes the CreateTask activity on click without setting a result, after the click is reported to
 * the tracing instrumentation.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener {

	final CreateTask createTask;

	FinishClickListener(CreateTask createTask) {
		this.createTask = createTask;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		createTask.finish();
	}
}

/*
 * Empties CreateTask's name input by clearing its Editable in place, so the field keeps the same
 * text object.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextClickListener implements View.OnClickListener {

	final CreateTask task;

	ClearTextClickListener(CreateTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		task.nameInput.getText().clear();
	}
}

/*
 * Clears TaskTitleEdit's text field on click by setting it to an empty string, after reporting the
 * click to the tracing instrumentation.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskTitleClearClickListener implements View.OnClickListener {
	
	final TaskTitleEdit titleEdit;
	
	TaskTitleClearClickListener(TaskTitleEdit titleEdit) {
		this.titleEdit = titleEdit;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		titleEdit.editText.setText("");
	}
}

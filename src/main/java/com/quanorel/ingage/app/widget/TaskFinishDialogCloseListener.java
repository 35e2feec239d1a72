/*
 * Close button handler that logs the click through NBSEventTrace and sets the dialog GONE.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskFinishDialogCloseListener implements View.OnClickListener {
	final TaskFinishDialog dialog;

	TaskFinishDialogCloseListener(TaskFinishDialog _this) {
		dialog = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.setVisibility(View.GONE);
	}
}

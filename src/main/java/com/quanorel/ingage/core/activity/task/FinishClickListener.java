/*
 * Closes the activity on click without setting a result, so a caller waiting for a result receives
 * RESULT_CANCELED unless one was set earlier.
 */
package com.quanorel.ingage.core.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener {
	final BaseActivity activity;

	FinishClickListener(BaseActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}

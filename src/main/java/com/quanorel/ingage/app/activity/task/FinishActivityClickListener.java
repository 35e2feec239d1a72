/*
 * Closes the TaskUnconfirmed activity when the bound view is clicked, after reporting the click to
 * the tracing instrumentation.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishActivityClickListener implements View.OnClickListener {

	final TaskUnconfirmed unconfirmed;

	FinishActivityClickListener(TaskUnconfirmed unconfirmed) {
		this.unconfirmed = unconfirmed;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		unconfirmed.finish();
	}
}

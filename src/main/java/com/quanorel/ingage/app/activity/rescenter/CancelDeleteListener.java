/*
 * Passed as the cancel callback of the server-file delete dialog built in DeleteClickListener; its
 * click only records the event for tracing.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDeleteListener implements View.OnClickListener {
	final DeleteClickListener parent;

	CancelDeleteListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

	}
}

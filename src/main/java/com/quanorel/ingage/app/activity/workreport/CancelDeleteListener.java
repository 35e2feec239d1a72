/*
 * Cancel handler for the delete-report confirmation dialog: on click it only reports the click to
 * the event trace, and the report stays as it is.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDeleteListener implements View.OnClickListener {
	final DeleteReportClickListener listener;

	CancelDeleteListener(DeleteReportClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}

/*
 * Confirm handler for the delete-report dialog: after recording the click it reaches the detail
 * activity through the DeleteReportClickListener that opened the dialog and calls deleteReport.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDeleteListener implements View.OnClickListener {
	final DeleteReportClickListener listener;

	ConfirmDeleteListener(DeleteReportClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		listener.detail.deleteReport();
	}
}

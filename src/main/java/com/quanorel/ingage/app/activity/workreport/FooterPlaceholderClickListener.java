/*
 * Click listener that only records the click for event tracing and performs no other action on the
 * detail screen.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FooterPlaceholderClickListener implements View.OnClickListener {
	final WorkReportDetail detail;

	FooterPlaceholderClickListener(WorkReportDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}

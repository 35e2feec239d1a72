/*
 * Click listener that records the click with NBSEventTrace and then asks DepartmentNotice to send
 * its mark-all-read request.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The "all are read" button of DepartmentNotice's bottom dialog.
 */
class DepartmentNoticeFilterClickListener implements View.OnClickListener {
	final DepartmentNotice activity;

	DepartmentNoticeFilterClickListener(DepartmentNotice activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.markAllReadRequest();
	}
}

/*
 * Footer retry for DepartmentNotice. The page counter is not reset here: after an error it was
 * already stepped back, so the failed page is requested again.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DepartmentNoticeRetryClickListener implements View.OnClickListener {
	final DepartmentNotice activity;

	DepartmentNoticeRetryClickListener(DepartmentNotice activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.loadAnnouncements();
	}
}

/*
 * Pull-to-refresh for DepartmentNotice, which restarts the list from the first page.
 */
package com.quanorel.ingage.app.activity.notice;

import com.quanorel.ingage.core.widget.ManualListView;

class DepartmentNoticeRefreshListener implements ManualListView.OnRefreshListener {
	final DepartmentNotice activity;

	DepartmentNoticeRefreshListener(DepartmentNotice activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// markAllRead is the page counter of DepartmentNotice.loadAnnouncements.
		activity.markAllRead = 0;
		activity.loadAnnouncements();
		// The state is set after the load starts; DepartmentNoticeCallback then replaces it when
		// the reply arrives.
		activity.adapter.setState(2);
	}
}

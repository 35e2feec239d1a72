/*
 * Pull-to-refresh handler that resets the owner's currentPage to 0 before calling loadDashboards,
 * so the reload starts from the first page.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import com.quanorel.ingage.core.widget.ManualListView;

class WXDashboardRefreshListener implements ManualListView.OnRefreshListener {
	final WXDashboard owner;

	WXDashboardRefreshListener(WXDashboard owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.currentPage = 0;
		owner.loadDashboards();
	}
}

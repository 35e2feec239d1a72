/*
 * On pull-to-refresh, sets the shared request's retryCount to 1 and reloads through
 * GroupList.loadData.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.core.widget.ManualListView;

class GroupListRefreshListener implements ManualListView.OnRefreshListener {

	final GroupList list;

	GroupListRefreshListener(final GroupList list) {
		this.list = list;
	}

	@Override
	public void onRefresh() {
		list.request.retryCount = 1;
		list.loadData();
	}
}

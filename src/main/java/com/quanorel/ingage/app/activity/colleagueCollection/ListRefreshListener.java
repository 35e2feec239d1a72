/*
 * Pull-to-refresh handler: it sets page to 0 so loadPage asks for page 1, which makes
 * LoadCollectionsCallback replace the rows instead of appending to them.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import com.quanorel.ingage.core.widget.ManualListView;

class ListRefreshListener implements ManualListView.OnRefreshListener {

	final ColleagueCollectList list;

	ListRefreshListener(ColleagueCollectList list) {
		this.list = list;
	}

	@Override
	public void onRefresh() {
		// reload
		list.page = 0;
		list.loadPage();
	}
}

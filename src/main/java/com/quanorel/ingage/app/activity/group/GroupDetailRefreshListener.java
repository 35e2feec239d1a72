/*
 * On pull-to-refresh, sets GroupDetail.feedPage to 0 and reloads feeds; unlike
 * FeedRefreshListener, it leaves the search text as it is.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.core.widget.ManualListView;

class GroupDetailRefreshListener implements ManualListView.OnRefreshListener {

	final GroupDetail group;

	GroupDetailRefreshListener(final GroupDetail group) {
		this.group = group;
	}

	@Override
	public void onRefresh() {

		group.feedPage = 0;
		group.loadFeeds();
	}
}

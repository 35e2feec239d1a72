/*
 * On pull-to-refresh of the feed, clears the search text, sets feedPage to 0 and calls loadFeeds.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedRefreshListener implements ManualListView.OnRefreshListener {

	final GroupDetail group;

	FeedRefreshListener(final GroupDetail group) {
		this.group = group;
	}

	@Override
	public void onRefresh() {

		group.searchText.setText("");
		group.feedPage = 0;
		group.loadFeeds();
	}
}

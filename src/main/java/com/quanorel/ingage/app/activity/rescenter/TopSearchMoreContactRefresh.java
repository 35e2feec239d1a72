/*
 * Pull-to-refresh listener for the contact results. It zeroes sharedPage, the counter shared with
 * three other sections, then loads.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class TopSearchMoreContactRefresh implements ManualListView.OnRefreshListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreContactRefresh(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onRefresh() {
		activity.sharedPage = 0;
		activity.loadContactPage();
	}
}

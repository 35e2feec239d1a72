/*
 * Pull-to-refresh listener for the lead results. It zeroes the shared page counter, then loads.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class TopSearchMoreLeadRefresh implements ManualListView.OnRefreshListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreLeadRefresh(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onRefresh() {
		activity.sharedPage = 0;
		activity.loadLeadPage();
	}
}

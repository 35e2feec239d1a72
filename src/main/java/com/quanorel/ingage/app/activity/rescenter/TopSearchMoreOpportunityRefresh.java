/*
 * Pull-to-refresh listener for the opportunity results. It zeroes sharedPage, which other sections
 * use too, before loading.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class TopSearchMoreOpportunityRefresh implements ManualListView.OnRefreshListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreOpportunityRefresh(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onRefresh() {
		activity.sharedPage = 0;
		activity.loadOpportunityPage();
	}
}

/*
 * Pull-to-refresh listener for the AllEntitySearch list. It sets the page counter to zero and then
 * calls loadNextPage.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class AllEntitySearchRefresh implements ManualListView.OnRefreshListener {
	final AllEntitySearch activity;
	
	AllEntitySearchRefresh(AllEntitySearch allentitysearch) {
		activity = allentitysearch;
		
	}
	
	@Override
	public void onRefresh() {
		activity.page = 0;
		activity.loadNextPage();
	}
}

/*
 * Reloads from the first page on pull-to-refresh; loadPage(true) resets the counter so the
 * callback replaces the list.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.core.widget.ManualListView.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

	final CompanyListFragment fragment;
	
	RefreshListener(CompanyListFragment fragment ){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		fragment.loadPage(true);
	}
}

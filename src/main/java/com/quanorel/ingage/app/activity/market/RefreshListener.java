/*
 * On pull-to-refresh, resets the CreateLeads page counter to 0 and asks it to load leads again.
 */
package com.quanorel.ingage.app.activity.market;

import com.quanorel.ingage.core.widget.ManualListView;

class RefreshListener implements ManualListView.OnRefreshListener{
	final CreateLeads activity;
	
	RefreshListener(CreateLeads activity){
		this.activity=activity;
	}
	
	@Override
	public void onRefresh() {
		activity.page=0;
		activity.loadLeads(0);
	}

}

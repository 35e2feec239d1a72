/*
 * Handles pull-to-refresh on OpportunityList by hiding the stage header and then reloading through
 * refreshList.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.quanorel.ingage.core.widget.ManualListView;

class RefreshListener implements ManualListView.OnRefreshListener {
	final OpportunityList list;

	RefreshListener(OpportunityList list) {
		this.list = list;
	}

	@Override
	public void onRefresh() {

		list.stageHeader.setVisibility(View.GONE);
		list.refreshList();
	}
}

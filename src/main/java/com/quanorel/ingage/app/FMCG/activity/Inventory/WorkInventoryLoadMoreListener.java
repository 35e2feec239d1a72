/*
 * Pull-to-refresh listener for WorkInventoryList that always calls loadInventoryPage(true), with
 * nothing checked first.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import com.quanorel.ingage.core.widget.ManualListView;

class WorkInventoryLoadMoreListener implements ManualListView.OnRefreshListener {
	final WorkInventoryList	list;

	WorkInventoryLoadMoreListener(WorkInventoryList list) {
		this.list = list;
	}

	@Override
	public void onRefresh() {
		list.loadInventoryPage(true);
	}
}

/*
 * Pull-to-refresh listener that makes the owning InventoryList reload its inventory from the start
 * through loadInventory(true).
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import com.quanorel.ingage.core.widget.ManualListView;

class InventoryLoadMoreListener implements ManualListView.OnRefreshListener {

	final InventoryList list;

	InventoryLoadMoreListener(InventoryList list) {
		this.list = list;
	}

	@Override
	public void onRefresh() {
		list.loadInventory(true);
	}
}

/*
 * Turns a pull-to-refresh on the manual list view into a reload of the owner's orders by calling
 * loadOrders(1, true).
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.core.widget.ManualListView;

class LoadMoreListener implements ManualListView.OnRefreshListener {
	final OrderListForObject owner;

	LoadMoreListener(OrderListForObject owner) {
		this.owner= owner;
	}

	@Override
	public void onRefresh() {
		owner.loadOrders(1, true);
	}
	
}

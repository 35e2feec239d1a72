/*
 * Reloads the ProductListForSelect list on pull-to-refresh by calling loadProducts with false and
 * 1.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.core.widget.ManualListView;

class ProductListRefreshListener implements ManualListView.OnRefreshListener {
	final ProductListForSelect activity;

	ProductListRefreshListener(ProductListForSelect productListForSelect) {
		activity = productListForSelect;
	}

	/**
	 * @see ManualListView.OnRefreshListener#onRefresh()
	 */
	@Override
	public void onRefresh() {
		activity.loadProducts(false, 1);
	}
}

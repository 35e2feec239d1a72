/*
 * Pull-to-refresh reloads the page's products through loadProducts(false, 1), the same call used
 * after a removal.
 */
package com.quanorel.ingage.app.activity.product;

import com.quanorel.ingage.core.widget.ManualListView;

class PullRefreshListener implements ManualListView.OnRefreshListener {
	final ProductListWithCount page;

	PullRefreshListener(ProductListWithCount page) {
		this.page = page;
	}

	@Override
	public void onRefresh() {
		page.loadProducts(false, 1);
	}
	
	

}

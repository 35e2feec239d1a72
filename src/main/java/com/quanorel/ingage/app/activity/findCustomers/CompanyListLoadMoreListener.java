/*
 * Forwards the list view's pull-to-refresh callback to CompanyList.loadCompanies with true, while
 * the click and scroll paths pass false.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import com.quanorel.ingage.core.widget.ManualListView;

class CompanyListLoadMoreListener
		implements ManualListView.OnRefreshListener {
	final CompanyList outer;

	CompanyListLoadMoreListener(CompanyList outer) {
		this.outer = outer;
	}

	@Override
	public void onRefresh() {
		outer.loadCompanies(true);
	}
}

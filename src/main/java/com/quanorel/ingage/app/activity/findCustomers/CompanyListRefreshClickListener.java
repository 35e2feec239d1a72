/*
 * Reloads companies on a click by calling CompanyList.loadCompanies with false, the same call the
 * scroll listener makes when it reaches the bottom.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CompanyListRefreshClickListener implements View.OnClickListener {
	final CompanyList outer;

	CompanyListRefreshClickListener(CompanyList outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		outer.loadCompanies(false);
	}
}

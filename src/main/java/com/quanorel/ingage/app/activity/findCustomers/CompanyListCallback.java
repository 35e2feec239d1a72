/*
 * Receives a page of companies for CompanyList and merges it into the shared companies list, then
 * sets the adapter state from the page size. On error it sets state 4, ends the refresh indicator
 * and steps pageNo back by one.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompanyListCallback extends ResultHandler {
	final CompanyList outer;

	CompanyListCallback(CompanyList outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	public void onCancel() {
		outer.listView.setRefreshState(2);
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCompanies companyResults = (JsonCompanies) result;
		// Only status code "0" touches the list. Any other code leaves companies, the adapter and
		// the refresh indicator unchanged.
		if (companyResults.scode.equals("0")) {
			// Page 1 replaces the list; later pages are appended to it.
			if (outer.pageNo == 1) {
				outer.companies.clear();
			}
			outer.companies.addAll(companyResults.companies);
			outer.listView.onRefreshComplete();
			// The page size picks the state: 0 rows gives 3, 20 or more gives 0, and for example 7
			// rows gives 2.
			if (companyResults.companies.isEmpty()) {
				outer.adapter.setState(3);
			} else if (companyResults.companies.size() >= 20) {
				outer.adapter.setState(0);
			} else {
				outer.adapter.setState(2);
			}
			outer.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onErrorHandled() {
		outer.adapter.setState(4);
		outer.listView.onRefreshComplete();
		outer.pageNo -= 1;
	}
}

/*
 * Handles a keyword search result for CompanyList like the plain list callback, but also shows the
 * bottom layout only when the response carries companies.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompanyListSearchCallback
		extends ResultHandler {
	final CompanyList outer;

	CompanyListSearchCallback(CompanyList outer, Context context) {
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
		// A code other than "0" skips the list update and only hides bottomLayout.
		if (companyResults.scode.equals("0")) {
			// Page 1 replaces the previous results; later pages are appended.
			if (outer.pageNo == 1) {
				outer.companies.clear();
			}
			outer.companies.addAll(companyResults.companies);
			outer.listView.onRefreshComplete();
			if (companyResults.companies.isEmpty()) {
				outer.bottomLayout.setVisibility(View.GONE);
				outer.adapter.setState(3);
			} else {
				outer.bottomLayout.setVisibility(View.VISIBLE);
				// 20 or more rows set state 0 and fewer set 2; an empty page hides bottomLayout
				// and sets 3.
				if (companyResults.companies.size() >= 20) {
					outer.adapter.setState(0);
				} else {
					outer.adapter.setState(2);
				}
			}
			outer.adapter.notifyDataSetChanged();
		} else {
			outer.bottomLayout.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onErrorHandled() {
		outer.adapter.setState(4);
		outer.listView.onRefreshComplete();
		// The error path steps pageNo back by one and leaves bottomLayout as it was.
		outer.pageNo -= 1;
	}
}

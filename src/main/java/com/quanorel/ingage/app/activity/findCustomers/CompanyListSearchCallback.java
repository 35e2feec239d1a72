package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Same paging rules as CompanyListCallback. It also shows bottomLayout only when the page holds
 * companies.
 */
class CompanyListSearchCallback
		extends ResultHandler {
	final CompanyList outer;

	CompanyListSearchCallback(CompanyList outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	public void onCancel() {
		outer.listView.setLoadState(2);
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCompanies companyResults = (JsonCompanies) result;
		if (companyResults.scode.equals("0")) {
			if (outer.pageNo == 1) {
				outer.companies.clear();
			}
			outer.companies.addAll(companyResults.companies);
			outer.listView.onLoadFinished();
			if (companyResults.companies.isEmpty()) {
				outer.bottomLayout.setVisibility(View.GONE);
				outer.adapter.setFooterState(3);
			} else {
				outer.bottomLayout.setVisibility(View.VISIBLE);
				// Same 20-item threshold for keeping scroll paging open.
				if (companyResults.companies.size() >= 20) {
					outer.adapter.setFooterState(0);
				} else {
					outer.adapter.setFooterState(2);
				}
			}
			outer.adapter.notifyDataSetChanged();
		} else {
			// A failed scode hides bottomLayout but keeps the current list and footer.
			outer.bottomLayout.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onErrorHandled() {
		outer.adapter.setFooterState(4);
		outer.listView.onLoadFinished();
		// pageNo steps back by one after an error.
		outer.pageNo -= 1;
	}
}

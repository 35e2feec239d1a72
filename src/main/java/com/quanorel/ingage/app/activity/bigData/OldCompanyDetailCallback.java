/*
 * Stores the fetched company detail on CompanyDetailOld before checking its status, so the
 * activity keeps the reply even when nothing is shown. A status code of "0" displays the detail
 * through showDetail, and any other code reveals the no-contact view instead.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OldCompanyDetailCallback extends ResultHandler{

	final CompanyDetailOld companyDetailOld;

	OldCompanyDetailCallback(CompanyDetailOld companyDetailOld, Context context){
		super(context);
		this.companyDetailOld = companyDetailOld;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		companyDetailOld.companyDetail = (JsonCompanyDetail) result;
		if (companyDetailOld.companyDetail.scode.equals("0")) {
			companyDetailOld.showDetail(companyDetailOld.companyDetail);
		} else {
			companyDetailOld.noContactView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}

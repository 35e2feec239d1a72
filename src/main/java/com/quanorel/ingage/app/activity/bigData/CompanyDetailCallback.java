/*
 * Stores the fetched company detail on CompanyDetail before checking its status, so the activity
 * keeps the reply even when it is not bound. A status code of "0" binds the detail into the
 * screen, and any other code reveals the no-contact view.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompanyDetailCallback extends ResultHandler {

	final CompanyDetail companyDetail;

	CompanyDetailCallback(CompanyDetail companyDetail, Context context){
		super(context);
		this.companyDetail = companyDetail;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		companyDetail.companyDetail = (JsonCompanyDetail) result;
		if (companyDetail.companyDetail.scode.equals("0")) {
			companyDetail.bindDetail(companyDetail.companyDetail);
		} else {
			companyDetail.noContactView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}

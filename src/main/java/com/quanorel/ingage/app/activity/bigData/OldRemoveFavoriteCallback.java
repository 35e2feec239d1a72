/*
 * Handles the reply to a remove-from-favorites request made from CompanyDetailOld. Only a status
 * code of "0" changes anything: the collected flag is cleared, and the icon and text return to
 * their unselected look. No toast is shown, and the error and cancel hooks do nothing.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.graphics.Color;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OldRemoveFavoriteCallback extends ResultHandler {

	final CompanyDetailOld companyDetailOld;

	OldRemoveFavoriteCallback(CompanyDetailOld companyDetailOld, Context context){
		super(context);
		this.companyDetailOld = companyDetailOld;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCompanies jCompanyDetail = (JsonCompanies) result;
		if (jCompanyDetail.scode.equals("0")) {
			// OldAddFavoriteCallback sets this flag to 1, so the flag and the icon change together
			// in both directions.
			companyDetailOld.companyDetail.isCollectedFlg = 0;
			companyDetailOld.collectionIcon.setImageResource(R.drawable.collection_unselect);
			companyDetailOld.collectionText.setText(companyDetailOld.getString(R.string.favorite));
			companyDetailOld.collectionText.setTextColor(Color.parseColor("#414950"));
		}
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	public void onCancel() {

	}

}

/*
 * Handles the reply to an add-to-favorites request made from CompanyDetailOld. Only a status code
 * of "0" changes anything: a confirmation toast is shown, the company detail is marked as
 * collected, and the collection icon and text switch to their selected look. Any other code leaves
 * the screen unchanged, and the error and cancel hooks do nothing.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OldAddFavoriteCallback extends ResultHandler {

	final CompanyDetailOld companyDetailOld;

	OldAddFavoriteCallback(CompanyDetailOld companyDetailOld, Context context){
		super(context);
		this.companyDetailOld = companyDetailOld;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCompanies jCompanyDetail = (JsonCompanies) result;
		if (jCompanyDetail.scode.equals("0")) {
			Toast.makeText(companyDetailOld, R.string.favorite_success, Toast.LENGTH_LONG).show();
			// OldRemoveFavoriteCallback sets this flag back to 0, so between them the flag stays
			// in step with the icon and text.
			companyDetailOld.companyDetail.isCollectedFlg = 1;
			companyDetailOld.collectionIcon.setImageResource(R.drawable.collection_selected);
			companyDetailOld.collectionText.setText(companyDetailOld.getString(R.string.favorited));
			companyDetailOld.collectionText.setTextColor(Color.parseColor("#55acee"));
		}
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	public void onCancel() {

	}

}

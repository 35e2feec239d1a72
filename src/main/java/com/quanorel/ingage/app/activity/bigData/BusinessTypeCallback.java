/*
 * Decides how account creation starts once the account types arrive. A null reply shows a failure
 * toast, and a null type list opens creation with no type name and id 0. An empty list shows a
 * no-account-type toast, and a single type opens creation with that type. With several types the
 * CompanyDetail popup is filled, and AccountTypeSelectListener opens creation once the user picks
 * one.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class BusinessTypeCallback extends ResultHandler{
	
	final CompanyDetail companyDetail;

	BusinessTypeCallback(CompanyDetail companyDetail, Context context){
		super(context);
		this.companyDetail = companyDetail;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMulBusinessType businessType = (JsonMulBusinessType) result;
		if (businessType != null) {
			if (businessType.itemTypes != null) {
				if (businessType.itemTypes.isEmpty()) {
					LabelUtils.makeResToast(companyDetail, R.string.no_account_type, Toast.LENGTH_SHORT).show();
				} else if (businessType.itemTypes.size() == 1) {
					// With exactly one type the popup is skipped; false here differs from the true
					// that AccountTypeSelectListener passes after a pick from the popup.
					companyDetail.openAccountCreate(businessType.itemTypes.get(0).typeName,
							businessType.itemTypes.get(0).id,
							false);
				} else {
					// several account types: let the user pick one
					companyDetail.popupLayout.setVisibility(View.VISIBLE);
					TextView title = (TextView) companyDetail.popupLayout.findViewById(R.id.up_title);
					title.setText(LabelUtils.getTemplateString(companyDetail, R.string.please_choose_account_type));
					// Clearing first drops items left from an earlier reply before the new types
					// are added.
					companyDetail.popupLayout.clearItems();
					// The listener keeps this callback so it can reach the popup and the activity
					// through companyDetail when an item is picked.
					companyDetail.popupLayout.setItemListener(new AccountTypeSelectListener(this));
					// Each row is keyed by its type id; for example, three types give three rows,
					// and a pick sends that row's id to onItemSelected.
					for (int i = 0; i < businessType.itemTypes.size(); i++) {
						companyDetail.popupLayout.addItem(businessType.itemTypes.get(i).typeName,
								businessType.itemTypes.get(i).id);
					}
					companyDetail.popupLayout.setVisibility(View.VISIBLE);
				}
			} else {
				companyDetail.openAccountCreate((String) null, 0, false);
			}
		} else {
			LabelUtils.makeResToast(companyDetail, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}

/*
 * Decides how account creation starts in CompanyDetailOld once the account types arrive. A null
 * reply shows a failure toast, and a null type list opens creation with no type name and id 0. An
 * empty list shows a no-account-type toast, and a single type opens creation with that type. With
 * several types the slide-up list is filled, and OldAccountTypeSelectListener opens creation once
 * the user picks one.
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

class OldBusinessTypeCallback extends ResultHandler {

	final CompanyDetailOld companyDetailOld;

	OldBusinessTypeCallback(CompanyDetailOld companyDetailOld,Context context){
		super(context);
		this.companyDetailOld = companyDetailOld;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMulBusinessType businessType = (JsonMulBusinessType) result;
		if (businessType != null) {
			if (businessType.itemTypes != null) {
				if (businessType.itemTypes.isEmpty()) {
					LabelUtils.makeResToast(companyDetailOld, R.string.no_account_type, Toast.LENGTH_SHORT).show();
				} else if (businessType.itemTypes.size() == 1) {
					// With exactly one type the list is skipped; false here differs from the true
					// that OldAccountTypeSelectListener passes after a pick.
					companyDetailOld.openAccountCreate(businessType.itemTypes.get(0).typeName,
							businessType.itemTypes.get(0).id,
							false);
				} else {
					// several account types: let the user pick one
					companyDetailOld.slideUpLayout.setVisibility(View.VISIBLE);
					TextView title = (TextView) companyDetailOld.slideUpLayout.findViewById(R.id.up_title);
					title.setText(LabelUtils.getTemplateString(companyDetailOld, R.string.please_choose_account_type));
					// Clearing first drops entries left from an earlier reply before the new types
					// are added.
					companyDetailOld.slideUpLayout.clearItems();
					// The listener keeps this callback so it can reach the slide-up list and the
					// activity through companyDetailOld when an item is picked.
					companyDetailOld.slideUpLayout.setItemListener(new OldAccountTypeSelectListener(this));
					// Each row is keyed by its type id; for example, two types give two rows, and
					// a pick sends that row's id to onItemSelected.
					for (int i = 0; i < businessType.itemTypes.size(); i++) {
						companyDetailOld.slideUpLayout.addItem(businessType.itemTypes.get(i).typeName,
								businessType.itemTypes.get(i).id);
					}
					companyDetailOld.slideUpLayout.setVisibility(View.VISIBLE);
				}
			} else {
				companyDetailOld.openAccountCreate((String) null, 0, false);
			}
		} else {
			LabelUtils.makeResToast(companyDetailOld, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}

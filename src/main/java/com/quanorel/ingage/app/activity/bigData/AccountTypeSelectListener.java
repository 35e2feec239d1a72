/*
 * Opens account creation with the account type the user picked from the popup that
 * BusinessTypeCallback fills.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.IosUperLayout;

class AccountTypeSelectListener implements IosUperLayout.OnItemSelectListener{
	final BusinessTypeCallback businessTypeCallback;

	AccountTypeSelectListener(BusinessTypeCallback businessTypeCallback){
		this.businessTypeCallback = businessTypeCallback;
	}

	@Override
	public void onItemSelected(long value) {
		// The label comes from the same popup that holds the ids, so the picked id and its label
		// stay paired.
		String label = businessTypeCallback.companyDetail.popupLayout.getLabel(value);
		businessTypeCallback.companyDetail.openAccountCreate(label, value, true);
	}
}

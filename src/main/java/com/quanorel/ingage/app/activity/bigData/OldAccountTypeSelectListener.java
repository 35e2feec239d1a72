/*
 * Opens account creation in CompanyDetailOld with the account type the user picked from the
 * slide-up list that OldBusinessTypeCallback fills.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OldAccountTypeSelectListener implements IosUperLayout.OnItemSelectListener {

	final OldBusinessTypeCallback businessTypeCallback;

	OldAccountTypeSelectListener(OldBusinessTypeCallback businessTypeCallback){
		this.businessTypeCallback = businessTypeCallback;
	}

	@Override
	public void onItemSelected(long value) {
		// The label comes from the same slide-up list that holds the ids, so the picked id and its
		// label stay paired.
		String label = businessTypeCallback.companyDetailOld.slideUpLayout.getLabel(value);
		businessTypeCallback.companyDetailOld.openAccountCreate(label,
				value, true);
	}

}

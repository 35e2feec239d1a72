/*
 * Dials the phone number the bottom dialog reports for a clicked item, casting the value to a
 * String and using CompanyDetailOld as the context.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class OldCompanyCallListener implements BottomDialogNew.ItemClickListener{
	final CompanyDetailOld companyDetailOld;

	OldCompanyCallListener(CompanyDetailOld companyDetailOld){
		this.companyDetailOld = companyDetailOld;
	}

	@Override
	public void onItemClick(Object value) {
		String phone = (String) value;
		IntentHelper.callNumber(companyDetailOld, phone);
	
	}

}

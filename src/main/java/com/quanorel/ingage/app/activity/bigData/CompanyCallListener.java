/*
 * Dials the phone number the bottom dialog reports for a clicked item, casting the value to a
 * String and using CompanyDetail as the context.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class CompanyCallListener implements BottomDialogNew.ItemClickListener{

	final CompanyDetail companyDetail;

	CompanyCallListener(CompanyDetail companyDetail){
		this.companyDetail = companyDetail;
	}

	@Override
	public void onItemClick(Object value) {
		String phone = (String) value;
		IntentHelper.callNumber(companyDetail, phone);
	
	}

}

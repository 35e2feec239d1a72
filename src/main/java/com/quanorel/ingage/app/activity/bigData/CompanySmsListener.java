/*
 * When the bottom dialog is dismissed, opens an SMS to the number it passes, with CompanyDetail as
 * the context and an empty string as the last argument.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class CompanySmsListener implements BottomDialogNew.DismissListener{

	final CompanyDetail companyDetail;

	CompanySmsListener(CompanyDetail companyDetail){
		this.companyDetail = companyDetail;
	}

	@Override
	public void onDismiss(Object value) {
		String phone = (String) value;
		IntentHelper.sendSms(companyDetail, phone, "");
	
	}

}

/*
 * When the bottom dialog is dismissed, opens an SMS to the number it passes. CompanyDetailOld is
 * the context, and an empty string is the last argument.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class OldCompanySmsListener implements BottomDialogNew.DismissListener{

	final CompanyDetailOld companyDetailOld;

	OldCompanySmsListener(CompanyDetailOld companyDetailOld){
		this.companyDetailOld = companyDetailOld;
	}

	@Override
	public void onDismiss(Object value) {
		String phone = (String) value;
		IntentHelper.sendSms(companyDetailOld, phone, "");
	
	}

}

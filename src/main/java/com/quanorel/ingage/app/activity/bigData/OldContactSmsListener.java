/*
 * When the bottom dialog is dismissed, sends an SMS to the number it passes. The context is the
 * activity held by the creating OldContactClickListener, with an empty string as the last
 * argument.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class OldContactSmsListener implements BottomDialogNew.DismissListener{
	final OldContactClickListener contactClickListener;

	OldContactSmsListener(OldContactClickListener contactClickListener){
		this.contactClickListener = contactClickListener;
	}

	@Override
	public void onDismiss(Object value) {
		String phone = (String) value;
		IntentHelper.sendSms(contactClickListener.activityOld, phone, "");
	
	}

}

/*
 * Sends a text message when the phone dialog is dismissed. The dismiss value is cast to String and
 * used as the number, and the message body starts empty.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsItemListener implements BottomDialogNew.DismissListener {

	final CallClickListener callClickListener;

	SmsItemListener(CallClickListener callClickListener) {
		this.callClickListener = callClickListener;
	}

	@Override
	public void onDismiss(Object value) {
		String mobile = (String) value;
		IntentHelper.sendSms(callClickListener.leadMain, mobile, "");
	}
}

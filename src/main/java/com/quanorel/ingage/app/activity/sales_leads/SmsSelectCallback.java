/*
 * Dismiss callback of the contact bottom dialog set by ContactDialogClick. The received object is
 * cast to a phone number string, and an empty SMS to that number is opened.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsSelectCallback implements BottomDialogNew.DismissListener
{
	final ContactDialogClick owner;

	SmsSelectCallback(ContactDialogClick contactdialogclick)
	{
		super();
		owner = contactdialogclick;
	}

	@Override
	public void onDismiss(Object item) {
		String phone = (String)item;
		IntentHelper.sendSms(owner.holder.adapter.context, phone, "");
	}
}

/*
 * Item callback for the contact bottom dialog set up by ContactDialogClick: the picked item is
 * taken as a phone number string and dialed through the row adapter's context.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class CallSelectCallback implements BottomDialogNew.ItemClickListener
{
	final ContactDialogClick owner;

	CallSelectCallback(ContactDialogClick contactdialogclick)
	{
		super();
		owner = contactdialogclick;
	}

	@Override
	public void onItemClick(Object item) {
		final String phone = ((String) item);
		IntentHelper.callNumber(owner.holder.adapter.context, phone);
	}
}

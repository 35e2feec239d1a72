/*
 * Takes the value the bottom contact dialog passes on dismiss as the SMS recipient and starts an
 * SMS to it from EntityShow with an empty body.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactOptionsSmsListener implements BottomDialogNew.DismissListener
{
	final ContactOptionsClickListener parent;

	ContactOptionsSmsListener(ContactOptionsClickListener parent_)
	{
		parent = parent_;
	}

	@Override
	public void onDismiss(Object value)
	{
		String text = (String) value;
		IntentHelper.sendSms(parent.entityShow, text, "");
	}
}

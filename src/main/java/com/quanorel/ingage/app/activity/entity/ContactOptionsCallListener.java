/*
 * Bottom-dialog item listener: the chosen item's value is cast to a String phone number and
 * dialled, using the parent listener's entity screen as context.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactOptionsCallListener implements BottomDialogNew.ItemClickListener
{
	final ContactOptionsClickListener parent;

	ContactOptionsCallListener(ContactOptionsClickListener parent_)
	{
		parent = parent_;
	}

	@Override
	public void onItemClick(Object value)
	{
		// The cast throws if an item carries a non-String value.
		String text = (String) value;
		// Dials the number carried by the tapped item.
		IntentHelper.callNumber(parent.entityShow, text);
	}
}

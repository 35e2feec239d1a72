/*
 * Dials the number the bottom dialog reports for a clicked item. The activity used as the context
 * is reached through the ContactPhoneClickListener that created this listener.
 */
package com.quanorel.ingage.app.activity.bigData;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactCallListener implements BottomDialogNew.ItemClickListener{
	final ContactPhoneClickListener contactClickListener;

	ContactCallListener(ContactPhoneClickListener contactClickListener){
		this.contactClickListener = contactClickListener;
	}

	@Override
	public void onItemClick(Object value) {
		String phone = (String) value;
		IntentHelper.callNumber(contactClickListener.activity, phone);
	
	}

}

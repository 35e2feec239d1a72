/*
 * Dismiss listener of the call dialog: the item it receives is cast to a String and passed to
 * IntentHelper.sendSms with an empty message.
 */
package com.quanorel.ingage.app.activity.contact;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactMainSmsCallback implements BottomDialogNew.DismissListener {
	ContactMainCallClick click;

	ContactMainSmsCallback(ContactMainCallClick click) {
		this.click = click;
	}

	@Override
	public void onDismiss(Object item) {
		final String number = (String) item;
		IntentHelper.sendSms(click.main, number, "");
	}

}

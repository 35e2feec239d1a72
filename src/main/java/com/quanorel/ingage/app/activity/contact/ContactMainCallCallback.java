/*
 * Dials the number picked in the bottom dialog: the item is cast to a String and passed to
 * IntentHelper.callNumber.
 */
package com.quanorel.ingage.app.activity.contact;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactMainCallCallback implements BottomDialogNew.ItemClickListener {
	ContactMainCallClick click;

	ContactMainCallCallback(ContactMainCallClick click) {
		this.click = click;
	}

	@Override
	public void onItemClick(Object item) {
		final String number = (String) item;
		IntentHelper.callNumber(click.main, number);
	}

}

/*
 * Dials the phone number picked in the bottom dialog; the clicked item must be the number as a
 * String, or the cast throws ClassCastException.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class PhoneOptionsCallCallback implements BottomDialogNew.ItemClickListener {
	final PhoneOptionsClickListener owner;
	PhoneOptionsCallCallback(PhoneOptionsClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onItemClick(Object item) {
		String phoneNum=(String) item;
		IntentHelper.callNumber(owner.entityShow, phoneNum);
	}
}

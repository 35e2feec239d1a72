/*
 * Bound as the dismiss listener of the phone sheet; the dismiss cookie must be the number as a
 * String, and the message body is empty.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

// Sends a message to the selected phone number.
class PhoneOptionsSmsCallback implements BottomDialogNew.DismissListener {
	final PhoneOptionsClickListener owner;

	PhoneOptionsSmsCallback(PhoneOptionsClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onDismiss(Object cookie) {
		String phoneNum=(String) cookie;
		IntentHelper.sendSms(owner.entityShow, phoneNum, "");
	}
}

/*
 * Click listener for one contact row in a BottomChooseContact. It holds the JsonContact for that
 * row and, on a tap, reports it to the owner's contactListener and then hides the sheet.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;

class ContactSelectClickListener implements View.OnClickListener {
	final BottomChooseContact owner;
	final JsonContact contact;

	ContactSelectClickListener(BottomChooseContact owner, JsonContact contact) {
		super();
		this.owner = owner;
		this.contact = contact;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// With no contactListener set, the selection is dropped and the tap only closes the sheet.
		if (owner.contactListener != null)
			owner.contactListener.onContactSelected(contact);
		// The sheet is hidden after the callback, and whether or not a listener exists.
		owner.setVisibility(View.INVISIBLE);
	}

}

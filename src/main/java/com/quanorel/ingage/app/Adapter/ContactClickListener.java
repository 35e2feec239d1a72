/*
 * Handles taps on a contact row: it records the click with the NBS event trace, then opens the
 * contact only when the row at the holder's current position has canView set, so rows without
 * permission do nothing.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactClickListener implements View.OnClickListener {
	final ContactAdapter.ContactViewHolder holder;
	final ContactAdapter adapter;
	
	ContactClickListener(ContactAdapter.ContactViewHolder holder, ContactAdapter contactAdapter) {
		this.holder = holder;
		this.adapter = contactAdapter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (adapter.contactItems.get(holder.position).canView) {
			adapter.openContact(holder.contactItem);
		}
	}
}

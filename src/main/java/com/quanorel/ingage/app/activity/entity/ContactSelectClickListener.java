/*
 * Opens the contact picker for the entity's account. It builds the contacts.action URL with the
 * account and opportunity ids, passes the current detail members along, and starts
 * ContactListSelect for a result.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.contact.ContactListSelect;
import com.quanorel.ingage.core.ipc.tools.Url;

class ContactSelectClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	ContactSelectClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// Without an account id there is no account to query contacts for, so the tap does
		// nothing.
		if(entityShow.accountId != null)
		{
			Intent intentContact = new Intent(entityShow, ContactListSelect.class);
			Url url = new Url("/mobile/account/contacts.action");
			url.putLong("accountId", entityShow.accountId);
			url.putLong("opportunityId", (entityShow.entityObject.id));
			intentContact.putExtra("members", entityShow.detail.members);
			intentContact.putExtra("contact_list_url", url);
			entityShow.startActivityForResult(intentContact, 35);
		}
	}
}

/*
 * Opens contact selection from the opportunity screen's menu, and the result comes back to main
 * under request code 35.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.contact.ContactListSelect;
import com.quanorel.ingage.core.ipc.tools.Url;

class ContactAddClickListener implements View.OnClickListener
{
	final OpportunityMain main;

	ContactAddClickListener(OpportunityMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_opportunity_more_add_contact");
		main.bottomDialog.hide();
		// Without an account id nothing is launched, though the analytics event and the dialog
		// hide still happen.
		if (main.accountId != null) {
			Intent intent = new Intent(main, ContactListSelect.class);
			Url url = new Url("/mobile/account/contacts.action");
			url.putLong("accountId", main.accountId.longValue());
			url.putLong("opportunityId", main.objectTitle.id);
			// The picker gets the detail's current members and a contact list URL that carries
			// both the account id and the opportunity id.
			intent.putExtra("members", main.detail.members);
			intent.putExtra("contact_list_url", url);
			main.startActivityForResult(intent, 35);
		}
	}
}

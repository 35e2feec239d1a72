/*
 * Opens the contact selector for an opportunity under request code 3. It passes the current tab's
 * members and a contacts URL built from the list's accountId and opportunityId.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class OpportunityContactSelectClick implements View.OnClickListener {

	final OpportunityContactList list;

	OpportunityContactSelectClick(OpportunityContactList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(list, ContactListSelect.class);
		// A new Url is built rather than reusing contactListUrl, so only accountId and
		// opportunityId are put on it.
		Url contactUrl = new Url("/mobile/account/contacts.action");
		contactUrl.put("accountId", list.contactListUrl.get("accountId"));
		contactUrl.put("opportunityId", list.contactListUrl.get("opportunityId"));
		intent.putExtra("members", list.tabs.get(list.currentTab).items);
		intent.putExtra("contact_list_url", contactUrl);
		list.startActivityForResult(intent, 3);
	}
}

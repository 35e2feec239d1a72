/*
 * Opens SelectSearch for a result under request code 61, passing list_type 2, select_type 3 and an
 * empty search_key.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class ContactListInObjectSearchClick implements View.OnClickListener {

	ContactListInObject activity;

	ContactListInObjectSearchClick(ContactListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, SelectSearch.class);
		intent.putExtra("list_type", 2);
		intent.putExtra("search_key", "");
		intent.putExtra("select_type", 3);
		// quickSignContact and its accountId are passed on only when this screen was itself
		// started with quickSignContact true; a missing accountId becomes 0.
		if ((activity.getIntent())
				.getBooleanExtra("quickSignContact", false)) {
			intent.putExtra("quickSignContact", true);
			intent.putExtra("accountId", (activity.getIntent())
					.getLongExtra("accountId", 0L));
		}
		activity.startActivityForResult(intent, 61);
	
	}

}

/*
 * Switches the opportunity contact list into main-contact mode. The header title changes, its
 * button is hidden, the current tab's adapter is put in main contact mode and the tab reloads from
 * page 1.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OpportunityContactMainClick implements View.OnClickListener {
	final OpportunityContactList list;

	OpportunityContactMainClick(OpportunityContactList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		((TextView) list.findViewById(R.id.new_header).findViewById(R.id.title)).setText(LabelUtils.getTemplateString(list, R.string.set_main_contact_person));
		list.findViewById(R.id.new_header).findViewById(R.id.button).setVisibility(View.GONE);
		// The loaded flag is set to true and then passed to the adapter, so the adapter's mode
		// follows it.
		list.loaded = true;
		((ContactListAdapter) list.tabs.get(list.currentTab).adapter).setMainContactMode(list.loaded);
		list.loadPage(list.currentTab, 1, -1, true);
	}
}

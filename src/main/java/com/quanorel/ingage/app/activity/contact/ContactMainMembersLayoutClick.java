/*
 * Records the edit-member analytics event and opens the team members through ContactMain;
 * ContactMainEditMemberClick does the same with the same event name.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class ContactMainMembersLayoutClick implements View.OnClickListener {
	ContactMain main;

	ContactMainMembersLayoutClick(ContactMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_contact_edit_member");
		main.openTeamMembers();
	}

}

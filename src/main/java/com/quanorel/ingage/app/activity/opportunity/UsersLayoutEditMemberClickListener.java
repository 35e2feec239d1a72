/*
 * Click handler on OpportunityMain. It sends the click to the event trace and logs the
 * event_opportunity_edit_member analytics event, then calls openTeamMembers.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

/**
 * Tracks the event, then opens team member editing.
 */
class UsersLayoutEditMemberClickListener implements View.OnClickListener {
	final OpportunityMain main;

	UsersLayoutEditMemberClickListener(OpportunityMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_opportunity_edit_member");
		main.openTeamMembers();
	}
}

/*
 * Menu handler that logs an analytics event and then has the opportunity screen open its team
 * members view through openTeamMembers.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class EditMemberClickListener implements View.OnClickListener
{
	final OpportunityMain main;

	EditMemberClickListener(OpportunityMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_opportunity_edit_member");
		main.openTeamMembers();
	}
}

/*
 * Opens the team owner's profile page on click, whichever member view was tapped. The owner's uid
 * string must parse as a long, or Long.valueOf throws.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;

class MemberProfileClickListener implements android.view.View.OnClickListener {

	final TeamMemberActivity activity;

	MemberProfileClickListener(TeamMemberActivity teammemberactivity) {
		activity = teammemberactivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);  
		ProfileHomePage.launch(activity,
				Long.valueOf(activity.owner.uid).longValue());
	}
}

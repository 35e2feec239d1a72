/*
 * Click handler keeping one ObjectMain; on each tap it reports the view to the NBS agent and then
 * asks the activity to open team members.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the team members of the shown object.
 */
class OpenTeamClickListener implements View.OnClickListener {
	final ObjectMain main;

	OpenTeamClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openTeamMembers();
	}
}

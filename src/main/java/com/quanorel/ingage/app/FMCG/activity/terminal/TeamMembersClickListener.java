package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 终端详情刷新
 */
class TeamMembersClickListener implements android.view.View.OnClickListener {
	final TerMinalMain outer;

	@Override
	public void onClick(View view) {
		// Opens the team members, the same action as MemberListClickListener.
		NBSEventTrace.onClickEvent(view);
		outer.openTeamMembers();
	}

	TeamMembersClickListener(TerMinalMain terminalmain) {
		super();
		outer = terminalmain;
	}
}

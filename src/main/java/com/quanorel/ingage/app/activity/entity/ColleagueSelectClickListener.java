/*
 * Opens the colleague picker from the team member screen and passes everyone already on the team
 * as the members extra. The result comes back under request code 7.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class ColleagueSelectClickListener implements android.view.View.OnClickListener {

	final TeamMemberActivity activity;

	ColleagueSelectClickListener(TeamMemberActivity teammemberactivity) {
		activity = teammemberactivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view); 
		// existingMembers is rebuilt on every click in the order owner, members, ownerMembers, so
		// entries from an earlier click never carry over.
		activity.existingMembers.clear();
		activity.existingMembers.add(activity.owner);
		activity.existingMembers.addAll(activity.members);
		activity.existingMembers.addAll(activity.ownerMembers);
		Intent intent = new Intent(activity,
				ColleagueSelect.class);
		intent.putExtra("from_team_member", true);
		intent.putExtra("recent_action", "action_copy");
		intent.putExtra("members", activity.existingMembers);
		intent.putExtra("list_type", 2);
		activity.startActivityForResult(intent, 7);
	}

}

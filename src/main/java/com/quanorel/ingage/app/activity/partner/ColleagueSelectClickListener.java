/*
 * Opens the colleague picker from PartnerMain and waits for the user's choice.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class ColleagueSelectClickListener implements View.OnClickListener {

	final PartnerMain partnerMain;

	ColleagueSelectClickListener(PartnerMain main) {
		partnerMain = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent colleagueIntent = new Intent(partnerMain, ColleagueSelect.class);
		colleagueIntent.putExtra("list_type", 2);
		colleagueIntent.putExtra("recent_action", "action_at");
		// The choice comes back to PartnerMain.onActivityResult with request code 7, so that
		// handler must test for the same code.
		partnerMain.startActivityForResult(colleagueIntent, 7);
	}
}

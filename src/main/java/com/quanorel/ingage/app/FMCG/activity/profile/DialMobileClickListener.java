/*
 * Click handler that reads the mobile number from the profile the screen holds at click time and
 * passes it to the dial helper.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * The mobile row dials the profile's mobile number.
 */
class DialMobileClickListener implements View.OnClickListener {
	final FmcgProfileHome home;

	DialMobileClickListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Relies on home.profile having been set before the row can be clicked.
		IntentHelper.callNumber(home, home.profile.getMobile());
	}
}

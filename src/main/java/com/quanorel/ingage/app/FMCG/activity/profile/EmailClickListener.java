/*
 * Click handler that passes the profile's e-mail address, two empty strings and the message/rfc822
 * type to the share helper; that MIME type narrows the choice to mail apps.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * The e-mail row writes a mail to the profile's address.
 */
class EmailClickListener implements View.OnClickListener {
	final FmcgProfileHome home;

	EmailClickListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.shareText(home, home.profile.getEmail(), "", "", "message/rfc822");
	}
}

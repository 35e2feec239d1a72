package com.quanorel.ingage.app.FMCG.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The feed footer loads the next page.
 */
class RecipientWatcher implements View.OnClickListener {
	final FmcgProfileHome home;

	RecipientWatcher(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		home.loadFeeds(false);
	}
}

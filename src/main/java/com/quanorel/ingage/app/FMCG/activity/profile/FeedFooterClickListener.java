/*
 * Footer click handler that asks the profile screen for the next feed page, using the same false
 * flag the scroll listener passes when paging.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The feed footer loads the next page.
 */
class FeedFooterClickListener implements View.OnClickListener {
	final FmcgProfileHome home;

	FeedFooterClickListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		home.loadFeeds(false);
	}
}

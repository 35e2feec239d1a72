/*
 * Click listener for the feed page's title area that detects a double tap. The first tap sets
 * selectionPending and schedules ClickResetHandler to clear it after 2000 ms. A second tap inside
 * that window logs an analytics event and scrolls the feed to the top.
 */
package com.quanorel.ingage.app.Fragment;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedTopClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	FeedTopClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A new handler is made on each click; only a first tap posts to it.
		Handler handler = new ClickResetHandler(this);
		if (!homeFragment.selectionPending) {
			homeFragment.selectionPending = true;
			handler.sendEmptyMessageDelayed(0, 2000);
			return;
		}
		// This is only reached while the window is open: a second tap within 2 s.
		if (homeFragment.feedView != null) {
			AnalyticsEvents.trackEvent(homeFragment.getActivity(),
					"event_home_selection_from_top");
			homeFragment.feedView.scrollToTop();
		}

	}
}

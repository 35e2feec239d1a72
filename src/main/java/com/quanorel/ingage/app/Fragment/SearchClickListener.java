/*
 * Click handler for the title bar's search button, attached in HomeFragment.initTitle. While the
 * fragment is attached it logs an analytics event and opens the all-entity search screen. No
 * result is expected back.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.rescenter.AllEntitySearch;

class SearchClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	SearchClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		FragmentActivity c = homeFragment.getActivity();
		if (c != null) {
			AnalyticsEvents.trackEvent(c,
					"event_home_fuzzy_search");
			Intent intent = new Intent(c, AllEntitySearch.class);
			homeFragment.startActivity(intent);
		}

	}

}

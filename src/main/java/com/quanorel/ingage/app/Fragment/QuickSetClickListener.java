/*
 * Click handler for the quick-set button. While attached, it logs an analytics event and opens
 * QuickSetShow with request code 41. HomeFragment.onActivityResult answers an OK result by
 * reloading today's schedules after 3000 ms.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.quickSeting.QuickSetShow;

class QuickSetClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	QuickSetClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		FragmentActivity c = homeFragment.getActivity();
		if (c != null) {
			AnalyticsEvents.trackEvent(c,
					"event_home_quicksetshow");
			Intent intent = new Intent(c, QuickSetShow.class);
			// Starting from the fragment routes the result to HomeFragment.onActivityResult, not
			// to the activity.
			homeFragment.startActivityForResult(intent, 41);
		}

	}

}

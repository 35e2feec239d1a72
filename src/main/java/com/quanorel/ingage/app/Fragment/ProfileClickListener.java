/*
 * Opens the current user's profile home page when the profile header is tapped. Nothing happens if
 * the fragment is detached or no user is logged in.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.session.UserPrefs;

class ProfileClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	ProfileClickListener(ProfileFragment profileFragment) {
		fragment = profileFragment;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			AnalyticsEvents.trackEvent(activity, "event_mine_perfile");
			if (UserPrefs.isLoggedIn()) {
				// The user id loaded from UserPrefs is converted to a long for
				// ProfileHomePage.launch.
				ProfileHomePage.launch(activity,
						(long) Long.valueOf(UserPrefs.loadUser().getUid()));
			}
		}
	}
}

/*
 * Opens the profile feed screen with the signed-in user's own feed. A feed path is built, tagged
 * with the current user's id and handed to the feed activity together with a localized title.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

class FeedClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	FeedClickListener(ProfileFragment profileFragment) {
		fragment = profileFragment;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		AnalyticsEvents.trackEvent(fragment.getActivity(), "event_mine_my_feed");
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ProfileFeed.class);
		Url url = new Url("/mobile/feed/profile.action");
		// The id comes from UserPrefs each time the row is tapped, so if a different account signs
		// in between taps, the next tap uses the new id.
		url.put("objectId", UserPrefs.loadUser().getUid());
		intent.putExtra("feed_url", url);
		intent.putExtra("title", LabelUtils.getTemplateString(fragment.getActivity(), R.string.my_feed));
		fragment.startActivity(intent);
	}
}

/*
 * Opens the profile feed screen pointed at the favorites path. It logs an analytics event first,
 * then passes the path and a localized title to the feed activity as intent extras.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

class FavoriteClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	FavoriteClickListener(ProfileFragment profileFragment) {
		fragment = profileFragment;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		AnalyticsEvents.trackEvent(fragment.getActivity(), "event_mine_my_favorite");
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ProfileFeed.class);
		// Unlike the own-feed listener, no objectId parameter is attached here, so the request
		// carries only the path.
		Url url = new Url("/mobile/feed/favorites.action");
		intent.putExtra("feed_url", url);
		intent.putExtra("title", LabelUtils.getTemplateString(fragment.getActivity(), R.string.my_favorite));
		fragment.startActivity(intent);
	}
}

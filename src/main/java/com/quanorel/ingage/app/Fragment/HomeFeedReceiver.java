/*
 * Broadcast receiver registered by HomeFragment for the "send_feed" action. It reloads the feed
 * list from its first page, unless the fragment is destroyed or has no feed view.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.core.util.DebugLog;

class HomeFeedReceiver extends BroadcastReceiver {
	final HomeFragment homeFragment;

	HomeFeedReceiver(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.logError("broadcast", "我进来了");
		// The destroyed check stops reloads after onDestroy, in case a broadcast arrives before
		// unregistering.
		if (!homeFragment.destroyed
				&& intent.getAction().equals("send_feed")
				&& homeFragment.feedView != null) {
			// Resetting pageStart to 0 makes the reload start from the first page instead of
			// appending.
			homeFragment.feedView.pageStart = 0;
			homeFragment.feedView.loadFeeds(homeFragment.getActivity(),
					homeFragment, 1);
		}
	}

}

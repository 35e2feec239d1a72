/*
 * Pull-to-refresh handler that restarts the feed from the beginning. It resets pageStart to 0,
 * saves the latest feed time, sets pendingLoadType to 1 and then calls loadFeeds with that type.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;

import com.quanorel.ingage.core.widget.ManualListView;

class ManualRefreshListener implements ManualListView.OnRefreshListener
{
	final ViewFeed feed;
	final Context context;
	final HomeFragment fragment;
	
	ManualRefreshListener(ViewFeed feed, Context context, HomeFragment fragment)
	{
		this.feed = feed;
		this.context = context;
		this.fragment = fragment;
	}
	@Override
	public void onRefresh()
	{
		feed.pageStart = 0;
		ViewFeed.saveLatestFeedTime();
		feed.pendingLoadType = 1;
		feed.loadFeeds(context,fragment, feed.pendingLoadType);

	}
}

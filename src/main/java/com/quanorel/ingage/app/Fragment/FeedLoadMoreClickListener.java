/*
 * Click listener that asks the feed for more items. It reports the click to NBSEventTrace, then
 * calls loadFeeds on the stored ViewFeed with the stored context and fragment. It reuses whatever
 * pendingLoadType the feed holds at that moment rather than setting one itself.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedLoadMoreClickListener implements View.OnClickListener
{
	final ViewFeed feed;
	final Context context;
	final HomeFragment fragment;
	
	FeedLoadMoreClickListener(ViewFeed feed, Context context, HomeFragment fragment)
	{
		this.feed = feed;
		this.context = context;
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		feed.loadFeeds(context,fragment, feed.pendingLoadType);
	}
}

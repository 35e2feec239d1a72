package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Load-more button that retries with the load type last stored on the feed.
 */
class LoadMoreClickListener2 implements View.OnClickListener
{
	final ViewFeed feed;
	final Context context;
	final HomeFragment request;
	
	LoadMoreClickListener2(ViewFeed feed, Context context, HomeFragment request)
	{
		this.feed = feed;
		this.context = context;
		this.request = request;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		feed.loadFeeds(context,request, feed.pendingLoadType);
	}
}

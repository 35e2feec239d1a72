/*
 * Scroll listener that requests the next batch of feeds when the list comes to rest with its end
 * on screen. onScroll records where the visible range ends, and onScrollStateChanged compares that
 * with the list's item count when scrolling stops.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class LoadMoreScrollListener implements ManualListView.OnScrollListener
{
	final ViewFeed feed;
	final Context context;
	final HomeFragment fragment;
	private int lastVisibleItem;
	LoadMoreScrollListener(ViewFeed feed, Context context, HomeFragment fragment)
	{
		this.feed = feed;
		this.context = context;
		this.fragment = fragment;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// A load fires only when three things hold: the list is idle, the visible range ends
		// exactly at the item count, and the adapter state is 0. For example, first item 15 plus 5
		// visible gives 20, which matches a count of 20.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == view.getCount() && feed.adapter.getState() == 0)
		{
			feed.loadFeeds(context,fragment, feed.pendingLoadType);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// This value is one past the last visible position, so it equals getCount() exactly when
		// the final row is showing.
		lastVisibleItem = firstVisibleItem + visibleItemCount; // 记录当前可见的Item索引;
	}
}

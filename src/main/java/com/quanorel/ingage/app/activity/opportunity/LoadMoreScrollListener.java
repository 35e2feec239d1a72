/*
 * Scroll listener for the related-mail list that reloads from the first page once scrolling stops
 * at the end of the list while the adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener
{
	final OpportunityRelatedMail mail;
	private int lastVisibleEnd;

	LoadMoreScrollListener(OpportunityRelatedMail mail)
	{
		this.mail = mail;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (mail.adapter.getState() == 0 && lastVisibleEnd == view.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			mail.loadFirstPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		// This is the index just past the last visible row: first 15 plus 5 visible gives 20,
		// which equals the count of a 20-row list at its end.
		lastVisibleEnd = firstVisibleItem + visibleItemCount;
	}
}

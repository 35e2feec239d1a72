/*
 * Loads further pages of resource results when scrolling stops at the bottom of the list. onScroll
 * records where the visible range ends, and onScrollStateChanged compares that position with the
 * list's count.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class FuzzySearchScrollListener implements AbsListView.OnScrollListener
{
	private int lastVisibleEnd;
	TopFuzzySearch topFuzzySearch;
	FuzzySearchScrollListener(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// load the next page once scrolling stops at the end of the list
		if ((topFuzzySearch.resultAdapter.getState() == 0 )
				&& lastVisibleEnd >= view.getCount()-1&&scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			topFuzzySearch.searchNextPage();
		}		
	
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		// This is one past the last visible position. For example, first item 15 with 6 visible
		// gives 21, and a list count of 22 meets the check 21 >= 21.
		lastVisibleEnd = (visibleItemCount+firstVisibleItem);	
	}
}

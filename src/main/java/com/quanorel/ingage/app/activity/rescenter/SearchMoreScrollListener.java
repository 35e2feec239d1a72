/*
 * Loads another page of the "more results" list when scrolling stops at its bottom. The end of the
 * visible range comes from onScroll, and a load needs terminalAdapter in state 0.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class SearchMoreScrollListener implements AbsListView.OnScrollListener
{
    private int lastVisibleEnd;
    TopSearchMoreResult result;
    SearchMoreScrollListener(TopSearchMoreResult result)
    {
	this.result = result;
		
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
	// load the next page once scrolling stops at the end of the list
	if (result.terminalAdapter.getState() == 0 && lastVisibleEnd >= view.getCount()
		- 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
	{
	    result.loadTerminalPage();
	}

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	    int totalItemCount)
    {
	// For example, firstVisibleItem 8 with 5 visible items gives 13, which triggers a load once
	// the list count is 14 or less.
	lastVisibleEnd = (visibleItemCount + firstVisibleItem);
    }
}

/*
 * Loads the next page of leads when the list stops scrolling at its end while the adapter is in
 * state 0. It uses the last visible position recorded during scrolling.
 */
package com.quanorel.ingage.app.activity.market;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener{
	final CreateLeads activity;
	
	LoadMoreScrollListener(CreateLeads activity){
		this.activity=activity;
	}
	
	private int  lastVisibleItem;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// lastVisibleItem is one past the last visible index. With 30 rows and 21 through 29 on
		// screen, it is 30, which passes the check against 29.
		if (activity.leadsAdapter.getState()==0 && lastVisibleItem >= view.getCount()-1 && scrollState == SCROLL_STATE_IDLE) {
			activity.loadLeads(0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

}

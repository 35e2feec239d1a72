/*
 * Starts loading the next dashboard page when the list comes to rest at its end while the adapter
 * is in state 0, which DepartmentListCallback sets after a full page.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.widget.AbsListView;

class DashboardScrollListener implements AbsListView.OnScrollListener
{
	
	final WXDashboard dashboard;	
	
	DashboardScrollListener(WXDashboard wxdashboard)
	{
		dashboard = wxdashboard;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// load the next page once scrolling stops at the end of the list
		if(dashboard.adapter.getState() == 0 && lastVisibleIndex >= view.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
			dashboard.loadDashboards();
        }
	}
		
	 @Override
	 public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	 {
		 // One past the last visible position; onScrollStateChanged compares it with getCount() -
		 // 1.
		 lastVisibleIndex = firstVisibleItem + visibleItemCount;
	 }

	 private int lastVisibleIndex;
}

/*
 * Scroll handler that triggers the detail activity's loadMore when the list settles or flings near
 * its end; onScroll records the position that onScrollStateChanged tests.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class DetailLoadMoreScrollListener implements OnScrollListener
{
	final WorkReportDetail detailActivity;
	
	DetailLoadMoreScrollListener(final WorkReportDetail activity)
	{
		detailActivity = activity;
	}
	
	private int lastVisibleIndex;
	
	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
		// 滑到列表底部时加载更多
		if (detailActivity.footerAdapter.getState() == 0 
		    && lastVisibleIndex >= view.getCount() - 1 && 
		      (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)) 
		{
			detailActivity.loadMore();
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
	{
		// One past the last visible position: with 20 items, first 11 and 8 visible this is 19,
		// which meets count - 1 and allows loading.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}

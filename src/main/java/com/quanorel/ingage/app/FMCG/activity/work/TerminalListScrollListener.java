/*
 * Tracks scrolling of the terminal list and loads its next page once scrolling stops with the last
 * row in view.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.widget.AbsListView;

/**
 * 终端列表滚动监听
 */
class TerminalListScrollListener implements AbsListView.OnScrollListener
{
	/**
	 * Index after the last visible row; for example, first row 30 with 10 rows showing gives 40,
	 * which equals a list count of 40 at the bottom.
	 */
	private int lastVisibleItem;

	final WorkSearchInventory activity;

	TerminalListScrollListener(WorkSearchInventory activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// 适配器空闲且已滑到底部时加载下一页
		if (activity.terminalAdapter.getState() == 0 && lastVisibleItem == view.getCount()
				&& scrollState == SCROLL_STATE_IDLE)
		{
			activity.loadTerminals(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
}

/*
 * Tracks scrolling of the agent list and asks the activity for the next page once scrolling stops
 * at the bottom.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.widget.AbsListView;

/**
 * 代办列表滚动监听
 */
class AgentListScrollListener implements AbsListView.OnScrollListener
{
	/**
	 * Index after the last visible row; for example, first row 15 with 5 rows showing gives 20,
	 * which matches a list count of 20 at the bottom.
	 */
	private int lastVisibleItem;

	final WorkSearchInventory activity;

	AgentListScrollListener(WorkSearchInventory activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// 适配器空闲且已滑到底部时加载下一页
		if (activity.agentAdapter.getState() == 0 && lastVisibleItem == view.getCount()
				&& scrollState == SCROLL_STATE_IDLE)
		{
			activity.loadAgents(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
}

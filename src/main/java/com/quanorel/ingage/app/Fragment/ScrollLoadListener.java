/*
 * Scroll listener installed by PMLoadUiTask when stored preferences record more history. onScroll
 * keeps the index just past the last visible row, and onScrollStateChanged loads older
 * conversations once scrolling stops at the bottom.
 */
package com.quanorel.ingage.app.Fragment;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class ScrollLoadListener implements ManualListView.OnScrollListener
{
	final PMLoadUiTask parentTask;
	private int lastVisibleEnd;
	
	ScrollLoadListener(PMLoadUiTask parentTask)
	{
		this.parentTask = parentTask;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// For example, first visible 30 plus 6 visible rows equals a count of 36, so the load
		// starts, but only while the adapter footer is in state 0.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleEnd==view.getCount()
				&& parentTask.task.listFragment.adapter.getState()==0)
		{
			parentTask.task.listFragment.loadHistory(true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		lastVisibleEnd = firstVisibleItem+visibleItemCount;
	};
}

/*
 * Loads more finished tasks when the list comes to rest at its end while the finished adapter is
 * in state 0.
 */
package com.quanorel.ingage.app.activity.task;

import android.widget.AbsListView;

class TaskScheduleScrollListener implements AbsListView.OnScrollListener {

	private int firstPlusVisible;
	final TaskScheduleList scheduleList;

	TaskScheduleScrollListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstPlusVisible = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scheduleList.finishedAdapter.getState() == 0) {
			// firstPlusVisible is the index one past the last visible row. For example, rows 10 to
			// 19 visible in a 21-row list give 20, which is at least 21 - 1, so a load starts.
			if (firstPlusVisible >= view.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				scheduleList.loadFinishedTasks();
			}
		}
	}
}

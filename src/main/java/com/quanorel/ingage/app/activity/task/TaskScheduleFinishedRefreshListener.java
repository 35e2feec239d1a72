/*
 * Pull-to-refresh on the finished list resets the finished adapter's sort mode to 0 before
 * reloading finished tasks.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.core.widget.ManualListView;

class TaskScheduleFinishedRefreshListener implements ManualListView.OnRefreshListener {

	final TaskScheduleList scheduleList;

	TaskScheduleFinishedRefreshListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onRefresh() {
		scheduleList.finishedAdapter.sortMode = 0;
		scheduleList.loadFinishedTasks();
	}
}

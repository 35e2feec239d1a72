/*
 * Connects a ManualListView pull-to-refresh gesture to TaskScheduleList's to-do loader.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Pull to refresh reloads only the to-do list.
 */
class TaskScheduleTodoRefreshListener implements ManualListView.OnRefreshListener {

	final TaskScheduleList scheduleList;

	TaskScheduleTodoRefreshListener(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onRefresh() {
		// Unlike the finished-list refresh, no adapter sort mode or state is reset before this
		// load starts.
		scheduleList.loadToDoTasks();
	}
}

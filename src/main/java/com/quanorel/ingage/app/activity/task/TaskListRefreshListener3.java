package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Pull to refresh reloads only the to-do list.
 */
class TaskListRefreshListener3 implements ManualListView.OnRefreshListener {

	final TaskScheduleList scheduleList;

	TaskListRefreshListener3(TaskScheduleList scheduleList) {
		this.scheduleList = scheduleList;
	}

	@Override
	public void onRefresh() {
		scheduleList.loadToDoTasks();
	}
}

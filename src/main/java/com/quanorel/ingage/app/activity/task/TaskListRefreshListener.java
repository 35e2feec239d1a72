/*
 * Pull-to-refresh hook for ManualListView; each pull calls TaskList.loadList with the fixed
 * arguments 1, -1 and true.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.core.widget.ManualListView;

class TaskListRefreshListener implements ManualListView.OnRefreshListener {
	final TaskList taskList;

	TaskListRefreshListener(@SuppressWarnings("hiding") TaskList target) {
		this.taskList = target;
	}

	public void onRefresh() {
		taskList.loadList(1, -1l, true);
	}
}

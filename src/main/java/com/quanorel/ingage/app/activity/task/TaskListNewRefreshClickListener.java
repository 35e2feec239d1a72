/*
 * Reloads only the finished tasks of TaskListNew when clicked, after reporting the click to the
 * tracing agent.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskListNewRefreshClickListener implements android.view.View.OnClickListener {
	final TaskListNew taskList;

	TaskListNewRefreshClickListener(TaskListNew list) {
		this.taskList = list;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		taskList.loadFinishedTasks();
	}
}

/*
 * Opens the CreateTask screen for a result when the create button is clicked. The result comes
 * back to TaskList's onActivityResult under request code 4.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskListCreateClickListener implements android.view.View.OnClickListener {
	final TaskList taskList;

	TaskListCreateClickListener(@SuppressWarnings("hiding") TaskList target) {
		this.taskList = target;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		final Intent intent = new Intent(taskList, CreateTask.class);
		taskList.startActivityForResult(intent, 4);
	}
}

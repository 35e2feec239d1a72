package com.quanorel.ingage.app.activity.task;

/**
 * This may run on a worker thread, so the reload is handed to the UI thread.
 */
class TaskListPostReloadRunnable implements Runnable {
	final TaskList taskList;

	TaskListPostReloadRunnable(@SuppressWarnings("hiding") TaskList activity) {
		this.taskList = activity;
	}

	public void run() {
		taskList.runOnUiThread(new TaskListReloadRunnable(this));
	}
}

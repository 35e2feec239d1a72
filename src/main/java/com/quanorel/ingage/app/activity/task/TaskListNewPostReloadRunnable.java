package com.quanorel.ingage.app.activity.task;

/**
 * This may run on a worker thread, so the reload is handed to the UI thread.
 */
class TaskListNewPostReloadRunnable implements Runnable {
	final TaskListNew taskList;

	TaskListNewPostReloadRunnable(TaskListNew list) {
		this.taskList = list;
	}

	@Override
	public void run() {
		taskList.runOnUiThread(new TaskListNewReloadRunnable(this));
	}

}

package com.quanorel.ingage.app.activity.task;

class TaskListNewReloadRunnable implements Runnable {
	final TaskListNewPostReloadRunnable parent;

	TaskListNewReloadRunnable(TaskListNewPostReloadRunnable cl) {
		this.parent = cl;
	}

	@Override
	public void run() {
		// Runs on the UI thread and reloads through the outer activity.
		parent.taskList.loadTodoTasks(null);
	}

}

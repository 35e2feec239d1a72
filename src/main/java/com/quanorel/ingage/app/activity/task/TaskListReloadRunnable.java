/*
 * Posted by TaskListPostReloadRunnable, it calls the owning TaskList's loadTodoList with null when
 * run.
 */
package com.quanorel.ingage.app.activity.task;

// 在 UI 线程上刷新列表
class TaskListReloadRunnable implements Runnable {
	final TaskListPostReloadRunnable parent;

	TaskListReloadRunnable(@SuppressWarnings("hiding") TaskListPostReloadRunnable runnable) {
		this.parent = runnable;
	}

	public void run() {
		parent.taskList.loadTodoList(null);
	}
}

/*
 * UI-thread half of TaskScheduleRefreshRunnable: it reaches the list through its host and reloads
 * only the to-do tasks.
 */
package com.quanorel.ingage.app.activity.task;

class TaskScheduleRefreshUiRunnable implements Runnable {
    final TaskScheduleRefreshRunnable refreshHost;

    TaskScheduleRefreshUiRunnable(TaskScheduleRefreshRunnable refreshRunnable) {
        this.refreshHost = refreshRunnable;
    }

    @Override
    public void run() {
        refreshHost.scheduleList.loadToDoTasks();
    }
}

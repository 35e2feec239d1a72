/*
 * Reloads both lists of TaskScheduleList on the UI thread, starting the finished load before the
 * to-do load.
 */
package com.quanorel.ingage.app.activity.task;

class TaskScheduleReloadUiRunnable implements Runnable {
    final TaskScheduleReloadRunnable reloadHost;

    TaskScheduleReloadUiRunnable(TaskScheduleReloadRunnable reloadRunnable) {
        this.reloadHost = reloadRunnable;
    }

    @Override
    public void run() {
        // sortMode goes back to 0 before the finished load starts, as RemoveTaskDialogCallback
        // also does.
        reloadHost.scheduleList.finishedAdapter.sortMode = 0;
        reloadHost.scheduleList.loadFinishedTasks();
        reloadHost.scheduleList.loadToDoTasks();
    }
}

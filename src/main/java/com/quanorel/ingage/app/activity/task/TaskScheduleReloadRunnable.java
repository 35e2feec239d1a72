/*
 * Moves a full reload of TaskScheduleList onto the UI thread by passing
 * TaskScheduleReloadUiRunnable to runOnUiThread.
 */
package com.quanorel.ingage.app.activity.task;

class TaskScheduleReloadRunnable implements Runnable {
    final TaskScheduleList scheduleList;

    TaskScheduleReloadRunnable(TaskScheduleList list) {
        this.scheduleList = list;
    }

    @Override
    public void run() {
        scheduleList.runOnUiThread(new TaskScheduleReloadUiRunnable(this));
    }
}

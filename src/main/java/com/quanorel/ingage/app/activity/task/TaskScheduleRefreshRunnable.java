/*
 * Can be run from any thread: it hands TaskScheduleRefreshUiRunnable to runOnUiThread so the to-do
 * reload runs on the UI thread.
 */
package com.quanorel.ingage.app.activity.task;

class TaskScheduleRefreshRunnable implements Runnable {
    final TaskScheduleList scheduleList;

    TaskScheduleRefreshRunnable(TaskScheduleList list) {
        this.scheduleList = list;
    }

    @Override
    public void run() {
        scheduleList.runOnUiThread(new TaskScheduleRefreshUiRunnable(this));
    }
}

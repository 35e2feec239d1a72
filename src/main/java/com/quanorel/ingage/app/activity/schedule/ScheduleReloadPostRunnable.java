/*
 * Reloads the schedule list on the UI thread and also loads the unchecked list, but only when the
 * activity's user field is null; ScheduleReloadRunnable posts it.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleReloadPostRunnable implements Runnable {

    final ScheduleReloadRunnable reloadTask;

    ScheduleReloadPostRunnable(ScheduleReloadRunnable parent) {
        this.reloadTask = parent;
    }

    @Override
    public void run() {
        reloadTask.schedule.loadSchedules(true);
        if (reloadTask.schedule.user == null) {
            reloadTask.schedule.loadUncheckedList();
        }
    }
}

/*
 * Runs on the UI thread, posted by ScheduleLoadRunnable, and reloads the schedule list through its
 * parent's activity.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleLoadPostRunnable implements Runnable {

    final ScheduleLoadRunnable parent;

    ScheduleLoadPostRunnable(ScheduleLoadRunnable _parent) {
        this.parent = _parent;
    }

    @Override
    public void run() {
        parent.schedule.loadSchedules(true);
    }
}

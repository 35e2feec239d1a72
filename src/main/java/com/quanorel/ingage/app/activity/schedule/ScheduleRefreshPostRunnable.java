/*
 * Runs on the UI thread after ScheduleRefreshRunnable posts it, and reloads the schedule list
 * through the parent's activity.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleRefreshPostRunnable implements Runnable {

    final ScheduleRefreshRunnable parent;

    ScheduleRefreshPostRunnable(ScheduleRefreshRunnable _parent) {
        this.parent = _parent;
    }

    @Override
    public void run() {
        parent.schedule.loadSchedules(true);
    }
}

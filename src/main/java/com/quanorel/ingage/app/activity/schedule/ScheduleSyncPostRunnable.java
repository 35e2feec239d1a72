/*
 * Runs on the UI thread once ScheduleSyncRunnable posts it, and reloads the schedule list through
 * the parent's activity.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleSyncPostRunnable implements Runnable {

    final ScheduleSyncRunnable parent;

    ScheduleSyncPostRunnable(ScheduleSyncRunnable _parent) {
        this.parent = _parent;
    }

    @Override
    public void run() {
        parent.schedule.loadSchedules(true);
    }
}

/*
 * Runnable that reloads schedules by calling loadSchedules(true) on the Schedule held by the
 * delete-schedule callback's click listener.
 */
package com.quanorel.ingage.app.activity.schedule;

class DelayedScheduleRefreshTask implements Runnable {
    final DeleteScheduleCallback parent;

    DelayedScheduleRefreshTask(DeleteScheduleCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.schedule.loadSchedules(true);
    }
}

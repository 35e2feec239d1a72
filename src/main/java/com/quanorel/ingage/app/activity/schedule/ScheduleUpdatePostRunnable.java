/*
 * Posted to the UI thread by ScheduleUpdateRunnable, it reloads the schedule list and then always
 * loads the unchecked list.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleUpdatePostRunnable implements Runnable{

    final ScheduleUpdateRunnable parent;

    ScheduleUpdatePostRunnable(ScheduleUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.schedule.loadSchedules(true);
        parent.schedule.loadUncheckedList();
    }
}

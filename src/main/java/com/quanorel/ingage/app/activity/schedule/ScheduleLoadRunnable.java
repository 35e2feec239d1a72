/*
 * Can run on any thread; it hands the schedule reload to the UI thread by passing
 * ScheduleLoadPostRunnable to runOnUiThread.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleLoadRunnable implements Runnable {

    final Schedule schedule;

    ScheduleLoadRunnable(Schedule parent) {
        this.schedule = parent;
    }

    @Override
    public void run() {
        schedule.runOnUiThread(new ScheduleLoadPostRunnable(this));
    }
}

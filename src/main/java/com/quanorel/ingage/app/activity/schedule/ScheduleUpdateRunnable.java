/*
 * Can run on any thread; it posts ScheduleUpdatePostRunnable through runOnUiThread so both list
 * loads happen on the UI thread.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleUpdateRunnable implements Runnable {

    final Schedule schedule;

    ScheduleUpdateRunnable(Schedule parent) {
        this.schedule = parent;
    }

    @Override
    public void run() {
        schedule.runOnUiThread(new ScheduleUpdatePostRunnable(this));
    }
}

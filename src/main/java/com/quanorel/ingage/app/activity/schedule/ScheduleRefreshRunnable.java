/*
 * Can run on any thread; it passes a ScheduleRefreshPostRunnable to runOnUiThread so the list
 * reload happens on the UI thread.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleRefreshRunnable implements Runnable {

    final Schedule schedule;

    ScheduleRefreshRunnable(Schedule parent) {
        this.schedule = parent;
    }

    @Override
    public void run() {
        schedule.runOnUiThread(new ScheduleRefreshPostRunnable(this));
    }
}

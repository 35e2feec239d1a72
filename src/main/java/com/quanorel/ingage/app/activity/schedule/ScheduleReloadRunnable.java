/*
 * Can run on any thread; it moves the reload work to the UI thread by posting
 * ScheduleReloadPostRunnable through runOnUiThread.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleReloadRunnable implements Runnable {

    final Schedule schedule;

    ScheduleReloadRunnable(Schedule parent) {
        this.schedule = parent;
    }

    @Override
    public void run() {
        schedule.runOnUiThread(new ScheduleReloadPostRunnable(this));
    }
}

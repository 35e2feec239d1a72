/*
 * Can run on any thread; it posts ScheduleSyncPostRunnable through runOnUiThread so the list
 * reload runs on the UI thread.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScheduleSyncRunnable implements Runnable {

    final Schedule schedule;

    ScheduleSyncRunnable(Schedule _schedule) {
        this.schedule = _schedule;
    }

    @Override
    public void run() {
        schedule.runOnUiThread(new ScheduleSyncPostRunnable(this));
    }
}

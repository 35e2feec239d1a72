/*
 * Runs one second after a successful end-work reply: it shows the sign success state, then
 * rebuilds the activity's views with initViews.
 */
package com.quanorel.ingage.app.activity.attendance;

class EndWorkRefreshRunnable implements Runnable {
    final EndWorkCallback task;

    EndWorkRefreshRunnable(EndWorkCallback endWorkCallback) {
        task = endWorkCallback;
    }

    @Override
    public void run() {
        task.result.showSignSuccess();
        task.result.initViews();
    }
}

/*
 * Runs 3 seconds after a successful schedule request and moves the refresh onto the UI thread via
 * ActivityRefreshTask.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;

class DelayedRefreshTask implements Runnable {

    final ScheduleRequestCallback callback;

    DelayedRefreshTask(ScheduleRequestCallback scheduleRequestCallback) {
        this.callback = scheduleRequestCallback;
    }

    @Override
    public void run() {
        Activity activity = null;
        if (this.callback.outer.callback != null) {
            activity = this.callback.outer.callback.getActivity();
        }

        // If there is no callback or it returns no activity, the refresh is dropped.
        if (activity != null) {
            activity.runOnUiThread(new ActivityRefreshTask(this));
        }

    }
}

/*
 * Runs 3 seconds after a successful reject and moves the list refresh onto the UI thread via
 * RejectRefreshUiTask.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;

class RejectDismissTask implements Runnable {

    final RejectRequestCallback callback;

    RejectDismissTask(RejectRequestCallback rejectRequestCallback) {
        this.callback = rejectRequestCallback;
    }

    @Override
    public void run() {
        Activity activity = null;
        if (this.callback.listener.outer.callback != null) {
            activity = this.callback.listener.outer.callback.getActivity();
        }

        // With no callback or no activity from it, the refresh is dropped.
        if (activity != null) {
            activity.runOnUiThread(new RejectRefreshUiTask(this));
        }

    }
}

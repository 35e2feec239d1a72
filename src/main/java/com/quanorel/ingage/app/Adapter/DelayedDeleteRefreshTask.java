/*
 * Runs after the delayed post made by DeleteResponseCallback. It hands RefreshAlarmTask to the UI
 * thread, and does nothing when the adapter's callback or its activity is no longer there.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;

class DelayedDeleteRefreshTask implements Runnable {
    final DeleteResponseCallback deleteCallback;

    DelayedDeleteRefreshTask(final DeleteResponseCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void run() {
        // A null callback or a detached activity gives null here, and that skips the refresh.
        Activity activity = deleteCallback.holder.outer.callback == null ? null : deleteCallback.holder.outer.callback.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RefreshAlarmTask(this));
        }
    }
}

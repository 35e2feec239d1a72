/*
 * Delayed step that looks up the activity of the owner's callback, so the refresh can run on that
 * activity's UI thread.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;

class ActionResultDelayRunnable
        implements Runnable {
    final ActionResultCallback outer;

    ActionResultDelayRunnable(ActionResultCallback callback) {
        this.outer = callback;
    }

    public void run() {
        Activity activity = null;
        // When the callback or its activity is null, no refresh is posted.
        if (this.outer.owner.callback != null)
            activity = this.outer.owner.callback.getActivity();
        if (activity != null)
            activity.runOnUiThread(new ActionResultRefreshRunnable(this));
    }
}

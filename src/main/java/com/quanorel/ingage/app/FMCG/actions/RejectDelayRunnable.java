/*
 * Runs after the delay set by RejectResponseHandler. If the adapter's callback still has an
 * activity, it posts RejectRefreshRunnable to that activity's UI thread.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;

class RejectDelayRunnable
        implements Runnable {
    final RejectResponseHandler outer;

    RejectDelayRunnable(RejectResponseHandler rejectResponseHandler) {
        this.outer = rejectResponseHandler;
    }

    public void run() {
        Activity activity = null;
        if (this.outer.click.outer.callback != null)
            activity = this.outer.click.outer.callback.getActivity();
        if (activity != null)
            activity.runOnUiThread(new RejectRefreshRunnable(this));
    }
}

package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;

/**
 * May run off the UI thread. It only posts work while the fragment is still attached to an
 * activity.
 */
class ActivityPostRunnable
        implements Runnable {
    final ActionResultCallback outer;

    ActivityPostRunnable(ActionResultCallback jsonElement) {
        this.outer = jsonElement;
    }

    public void run() {
        Activity activity = null;
        if (this.outer.owner.callback != null)
            activity = this.outer.owner.callback.getActivity();
        if (activity != null)
            activity.runOnUiThread(new HideLoadingRunnable(this));
    }
}

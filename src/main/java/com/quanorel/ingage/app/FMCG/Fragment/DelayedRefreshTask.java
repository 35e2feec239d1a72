/*
 * Runs after the delay that onActivityResult posts and moves to the UI thread through
 * UiRefreshTask. If the fragment has been detached by then, nothing reloads.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.support.v4.app.FragmentActivity;

class DelayedRefreshTask implements Runnable {
    final FmcgHomeFragment home;

    DelayedRefreshTask(FmcgHomeFragment home) {
        this.home = home;
    }

    @Override
    public void run() {
        FragmentActivity activity = home.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UiRefreshTask(this));
        }
    }
}

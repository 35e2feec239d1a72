/*
 * Moves a schedule refresh onto the UI thread. If getActivity returns null at run time, the
 * refresh is dropped.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.support.v4.app.FragmentActivity;

class RefreshRunnable implements Runnable {
    final FmcgChartHomeFragment fragment;

    RefreshRunnable(FmcgChartHomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void run() {
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.runOnUiThread(new RefreshUiRunnable(this));
        }
    }
}

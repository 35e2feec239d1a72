/*
 * Posted by RefreshRunnable onto the UI thread; calls requestSchedules(true) on the fragment.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

class RefreshUiRunnable implements Runnable {
    final RefreshRunnable parent;

    RefreshUiRunnable(RefreshRunnable refreshRunnable) {
        parent = refreshRunnable;
    }

    @Override
    public void run() {
        parent.fragment.requestSchedules(true);
    }
}

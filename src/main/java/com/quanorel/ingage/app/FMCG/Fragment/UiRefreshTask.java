/*
 * Last step of the delayed refresh: on the UI thread, it reloads today's schedules through
 * loadData.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

class UiRefreshTask implements Runnable {
    final DelayedRefreshTask owner;

    UiRefreshTask(DelayedRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.home.loadData();
    }
}

/*
 * On the UI thread, asks the adapter's callback to refresh once a reject has succeeded.
 */
package com.quanorel.ingage.app.FMCG.actions;

class RejectRefreshRunnable
        implements Runnable {
    final RejectDelayRunnable outer;

    RejectRefreshRunnable(RejectDelayRunnable delayRunnable) {
        this.outer = delayRunnable;
    }

    public void run() {
        this.outer.outer.click.outer.callback.refresh();
    }
}

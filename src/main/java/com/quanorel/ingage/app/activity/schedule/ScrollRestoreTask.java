/*
 * Delayed check posted by the scroll listener. If needsRefresh is still false when it runs, it
 * shows the accept bar through ShowFooterTask on the UI thread.
 */
package com.quanorel.ingage.app.activity.schedule;

class ScrollRestoreTask implements Runnable {

    final ScheduleDetailScrollListener listener;

    ScrollRestoreTask(ScheduleDetailScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.detail.needsRefresh)
            listener.detail.runOnUiThread(new ShowFooterTask(this));
    }
}

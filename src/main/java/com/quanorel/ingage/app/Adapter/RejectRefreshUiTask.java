/*
 * UI-thread step of the delayed reject refresh: it asks the adapter's callback to reload.
 */
package com.quanorel.ingage.app.Adapter;

class RejectRefreshUiTask implements Runnable {

    final RejectDismissTask task;

    RejectRefreshUiTask(RejectDismissTask rejectDismissTask) {
        this.task = rejectDismissTask;
    }

    @Override
    public void run() {
        this.task.callback.listener.outer.callback.refresh();
    }
}

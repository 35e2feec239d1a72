package com.quanorel.ingage.app.activity.privateMessage;

/**
 * Runs on the UI thread and passes the untyped list on to collectUnreadMessages.
 */
class UpdateListUiRunnable implements Runnable {
    final RunOnUiListRunnable parent;

    UpdateListUiRunnable(RunOnUiListRunnable runOnUiListRunnable) {
        parent = runOnUiListRunnable;
    }

    @Override
    public void run() {
        parent.detail.collectUnreadMessages(parent.list);
    }
}

package com.quanorel.ingage.app.activity.privateMessage;

/**
 * Runs on the UI thread and passes the chosen pictures on to sendPictures.
 */
class UpdateListUiRunnable implements Runnable {
    final RunOnUiListRunnable parent;

    UpdateListUiRunnable(RunOnUiListRunnable runOnUiListRunnable) {
        parent = runOnUiListRunnable;
    }

    @Override
    public void run() {
        parent.detail.sendPictures(parent.list);
    }
}

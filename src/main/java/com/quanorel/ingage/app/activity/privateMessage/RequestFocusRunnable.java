package com.quanorel.ingage.app.activity.privateMessage;

/**
 * Posts RequestFocusUiRunnable to the UI thread, so focusing the input can be started from any
 * thread.
 */
class RequestFocusRunnable implements Runnable {
    final PMDetail detail;

    RequestFocusRunnable(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void run() {
        detail.runOnUiThread(new RequestFocusUiRunnable(this));
    }
}

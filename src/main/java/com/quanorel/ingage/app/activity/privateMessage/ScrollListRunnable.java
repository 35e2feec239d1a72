/*
 * Posts ScrollListUiRunnable to the UI thread, which moves the message list to its last item.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ScrollListRunnable implements Runnable {
    final PMDetail detail;

    ScrollListRunnable(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void run() {
        detail.runOnUiThread(new ScrollListUiRunnable(this));
    }
}

/*
 * Posts ScrollListTaskUiRunnable to the UI thread so the message list jumps to its last item.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ScrollListTaskRunnable implements Runnable {
    final PMDetail detail;

    ScrollListTaskRunnable(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void run() {
        detail.runOnUiThread(new ScrollListTaskUiRunnable(this));
    }
}

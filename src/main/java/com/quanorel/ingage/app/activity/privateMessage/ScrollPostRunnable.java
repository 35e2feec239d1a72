/*
 * Handler callback that forwards to the UI thread, where ScrollUiRunnable scrolls to the last
 * message.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ScrollPostRunnable implements Runnable {
    final ScrollListener parent;

    ScrollPostRunnable(ScrollListener scrollListener) {
        parent = scrollListener;
    }

    @Override
    public void run() {
        parent.detail.runOnUiThread(new ScrollUiRunnable(this));
    }
}

/*
 * Posts ScrollToEndUiRunnable to the UI thread so the message list jumps to its last item.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ScrollToEndDelayRunnable implements Runnable {
    final PMDetail detail;

    ScrollToEndDelayRunnable(PMDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.runOnUiThread(new ScrollToEndUiRunnable(this));
    }
}

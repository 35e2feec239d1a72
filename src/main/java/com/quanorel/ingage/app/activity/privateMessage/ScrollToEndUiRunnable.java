/*
 * Selects the last item of messageList, at index items.size() - 1, and must run on the UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ScrollToEndUiRunnable implements Runnable {
    final ScrollToEndDelayRunnable parent;

    ScrollToEndUiRunnable(ScrollToEndDelayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.detail.messageList.setSelection(parent.detail.items.size() - 1);
    }
}

/*
 * On the UI thread, selects the last row of messageList at items.size() - 1, for example 9 when
 * there are ten items.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ScrollListUiRunnable implements Runnable {
    final ScrollListRunnable parent;

    ScrollListUiRunnable(ScrollListRunnable scrollListRunnable) {
        parent = scrollListRunnable;
    }

    @Override
    public void run() {
        parent.detail.messageList.setSelection(parent.detail.items.size() - 1);
    }
}

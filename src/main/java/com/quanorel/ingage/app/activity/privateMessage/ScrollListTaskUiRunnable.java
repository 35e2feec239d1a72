/*
 * Selects the last row of the message list at items.size() - 1; with empty items the position
 * becomes -1.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ScrollListTaskUiRunnable implements Runnable {
    final ScrollListTaskRunnable parent;

    ScrollListTaskUiRunnable(ScrollListTaskRunnable scrollListTaskRunnable) {
        parent = scrollListTaskRunnable;
    }

    @Override
    public void run() {
        parent.detail.messageList.setSelection(parent.detail.items.size() - 1);
    }
}

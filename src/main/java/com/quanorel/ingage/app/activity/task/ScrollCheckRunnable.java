/*
 * Calls updateActionButtons on TaskDetail once the recorded top position has reached the largest
 * bottom bound seen so far.
 */
package com.quanorel.ingage.app.activity.task;

class ScrollCheckRunnable implements Runnable {

    final ScrollRunnable runnable;


    ScrollCheckRunnable(ScrollRunnable scrollRunnable) {
        runnable = scrollRunnable;
    }

    @Override
    public void run() {
        if (runnable.position >= runnable.listener.detail.state) {
            runnable.listener.detail.updateActionButtons();
        }
    }
}

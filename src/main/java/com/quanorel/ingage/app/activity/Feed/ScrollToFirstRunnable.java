/*
 * Final step of the delayed scroll: on the UI thread, selects position 1 of FeedContentDetail's
 * list, the row after position 0.
 */
package com.quanorel.ingage.app.activity.Feed;

class ScrollToFirstRunnable implements Runnable {

    final DelayedScrollRunnable scrollTask;

    @Override
    public void run() {
        scrollTask.callback.detail.listView.setSelection(1);
    }

    ScrollToFirstRunnable(DelayedScrollRunnable delayedscrollrunnable) {
        scrollTask = delayedscrollrunnable;
    }
}

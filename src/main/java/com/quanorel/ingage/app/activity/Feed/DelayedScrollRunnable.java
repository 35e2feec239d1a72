/*
 * Runs after the 200 ms delay set in CommentsCallback and hands the scroll to the activity's UI
 * thread through ScrollToFirstRunnable.
 */
package com.quanorel.ingage.app.activity.Feed;

class DelayedScrollRunnable implements Runnable {

    final CommentsCallback callback;

    @Override
    public void run() {
        // runOnUiThread makes the list call run on the UI thread whichever thread runs this.
        callback.detail.runOnUiThread(new ScrollToFirstRunnable(this));
    }

    DelayedScrollRunnable(CommentsCallback commentscallback) {
        callback = commentscallback;
    }
}

/*
 * Runs after FeedListCallback's three-second delay and forwards the badge clearing to
 * MentionsList's UI thread.
 */
package com.quanorel.ingage.app.activity.notice;

class FeedRefreshRunnable implements Runnable {
    final FeedListCallback callback;

    FeedRefreshRunnable(FeedListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.mentionsList.runOnUiThread(new FeedRefreshUiRunnable(this));
    }
}

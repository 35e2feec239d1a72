/*
 * Posted with a 2000 ms delay by the company callback after it shows the banner. When run, it
 * passes HideTabHintRunnable to runOnUiThread so the banner is hidden.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.widget.TextView;

class NewFeedsTabHintRunnable implements Runnable {
    final FeedListCompanyCallback owner;
    final TextView view;

    NewFeedsTabHintRunnable(FeedListCompanyCallback callback, TextView newFeeds) {
        owner = callback;
        view = newFeeds;
    }

    @Override
    public void run() {
        owner.list.runOnUiThread(new HideTabHintRunnable(this));
    }
}

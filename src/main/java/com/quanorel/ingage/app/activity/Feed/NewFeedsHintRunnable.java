/*
 * Posted with a 2000 ms delay by the favorites callback after it shows the banner. When run, it
 * passes HideHintRunnable to runOnUiThread so the banner is hidden.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.widget.TextView;

class NewFeedsHintRunnable implements Runnable {
    final FeedListFavoritesCallback owner;
    final TextView view;

    NewFeedsHintRunnable(FeedListFavoritesCallback callback, TextView newFeeds) {
        owner = callback;
        view = newFeeds;
    }

    @Override
    public void run() {
        owner.list.runOnUiThread(new HideHintRunnable(this));
    }

}

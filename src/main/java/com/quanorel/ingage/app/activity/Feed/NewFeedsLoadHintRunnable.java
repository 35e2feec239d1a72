/*
 * Posted with a 2000 ms delay by the mine-list callback after it shows the banner. When run, it
 * passes HideLoadHintRunnable to runOnUiThread so the banner is hidden.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.widget.TextView;

class NewFeedsLoadHintRunnable implements Runnable {
    final FeedListMineCallback owner;
    final TextView view;

    NewFeedsLoadHintRunnable(FeedListMineCallback callback, TextView newFeeds) {
        owner = callback;
        view = newFeeds;
    }

    @Override
    public void run() {
        owner.list.runOnUiThread(new HideLoadHintRunnable(this));
    }

}

/*
 * Hides the new-feeds banner held by NewFeedsLoadHintRunnable; it runs on the UI thread, where
 * view changes must happen.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

class HideLoadHintRunnable implements Runnable {
    final NewFeedsLoadHintRunnable parent;

    HideLoadHintRunnable(NewFeedsLoadHintRunnable newFeedsHintRunnable) {
        parent = newFeedsHintRunnable;
    }

    @Override
    public void run() {
        parent.view.setVisibility(View.GONE);
    }
}

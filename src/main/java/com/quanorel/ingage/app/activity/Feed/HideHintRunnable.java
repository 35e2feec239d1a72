/*
 * Hides the new-feeds banner held by NewFeedsHintRunnable; it runs on the UI thread, where view
 * changes must happen.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

class HideHintRunnable implements Runnable {
    final NewFeedsHintRunnable parent;

    HideHintRunnable(NewFeedsHintRunnable newFeedsHintRunnable) {
        parent = newFeedsHintRunnable;
    }

    @Override
    public void run() {
        parent.view.setVisibility(View.GONE);
    }
}

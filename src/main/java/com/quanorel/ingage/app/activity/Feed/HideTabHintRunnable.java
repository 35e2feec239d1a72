/*
 * Hides the new-feeds banner held by NewFeedsTabHintRunnable; it runs on the UI thread, where view
 * changes must happen.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

class HideTabHintRunnable implements Runnable {
    final NewFeedsTabHintRunnable parent;

    HideTabHintRunnable(NewFeedsTabHintRunnable newFeedsHintRunnable) {
        parent = newFeedsHintRunnable;
    }

    @Override
    public void run() {
        parent.view.setVisibility(View.GONE);
    }
}

/*
 * Clears the stored mention count to 0 and hides the mentions badge, keeping its layout space as
 * updateBadge does for a zero count.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.quanorel.ingage.app.Fragment.AppPreferences;

class HideAtCountRunnable implements Runnable {
    final DelayedUiPostTask parent;

    HideAtCountRunnable(DelayedUiPostTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppPreferences.setAtCount(0);
        parent.parent.fragment.unreadCountView.setVisibility(View.INVISIBLE);
    }
}

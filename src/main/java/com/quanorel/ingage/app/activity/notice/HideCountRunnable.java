/*
 * Resets the stored notice count to 0 and hides the fragment's count view. It touches a view, so
 * it must run on the UI thread, which is where DelayedClearRunnable places it.
 */
package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.quanorel.ingage.app.Fragment.AppPreferences;

class HideCountRunnable implements Runnable {
    final DelayedClearRunnable runnable;

    HideCountRunnable(DelayedClearRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        AppPreferences.setNoticeCount(0);
        runnable.callback.fragment.notificationCountView.setVisibility(View.INVISIBLE);
    }
}

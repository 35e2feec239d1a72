/*
 * Posted with a delay by NoticeListCallback. When it runs, it moves to the UI thread of the
 * fragment's activity to run HideCountRunnable, and does nothing if the fragment has detached.
 */
package com.quanorel.ingage.app.activity.notice;

import android.support.v4.app.FragmentActivity;

class DelayedClearRunnable implements Runnable {
    final NoticeListCallback callback;

    DelayedClearRunnable(NoticeListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragmentActivity parentActivity = callback.fragment.getActivity();
        if (parentActivity != null) {
            parentActivity.runOnUiThread(new HideCountRunnable(this));
        }
    }
}

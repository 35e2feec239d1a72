package com.quanorel.ingage.app.activity.notice;

import android.support.v4.app.FragmentActivity;

class DelayedUiPostTask implements Runnable {
    final AtMeListCallback parent;

    DelayedUiPostTask(AtMeListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        FragmentActivity activity = parent.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new HideAtCountRunnable(this));
        }
    }
}

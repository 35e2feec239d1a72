/*
 * Bounds listener that, on each change, posts a DelayedUiRunnable with top and bottom after 300
 * ms. Each call creates a new Handler on the calling thread's Looper.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.os.Handler;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class ScrollChangeListener implements OnBoundsChangeListener {
    final ContactSelect contactSelect;

    ScrollChangeListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onBoundsChanged(int left, int top, int right, int bottom) {
        new Handler().postDelayed(new DelayedUiRunnable(this, top, bottom), 300);
    }
}

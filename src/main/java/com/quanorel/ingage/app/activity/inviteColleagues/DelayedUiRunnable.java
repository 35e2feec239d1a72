/*
 * Carries the top and bottom bounds from ScrollChangeListener. When run after the delay, it
 * forwards them to a ScrollStateRunnable posted to ContactSelect's UI thread.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

class DelayedUiRunnable implements Runnable {
    final ScrollChangeListener scrollChangeListener;

    final int top;
    final int bottom;

    DelayedUiRunnable(ScrollChangeListener scrollChangeListener, int top, int bottom) {
        this.scrollChangeListener = scrollChangeListener;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        scrollChangeListener.contactSelect.runOnUiThread(new ScrollStateRunnable(this));
    }
}

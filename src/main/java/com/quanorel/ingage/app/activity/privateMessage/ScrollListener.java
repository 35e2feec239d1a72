/*
 * Keeps the largest bottom value seen in detail.retryCount. Whenever arg1 is below it, for example
 * 500 after a bottom of 800, it posts a scroll to the end of the message list.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Handler;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class ScrollListener implements OnBoundsChangeListener {
    final PMDetail detail;

    ScrollListener(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void onBoundsChanged(int arg0, int arg1, int arg2, int bottom) {
        detail.retryCount = Math.max(detail.retryCount, bottom);
        if (arg1 < detail.retryCount) {
            final Handler delayHandler = new Handler();
            delayHandler.postDelayed(new ScrollPostRunnable(this), 0);
        }
    }
}

/*
 * On message delivery clears the feed's isLoading flag, which closes the two-second double-click
 * window opened by ScrollToTopClickListener.
 */
package com.quanorel.ingage.app.activity.profile;

import android.os.Handler;
import android.os.Message;

/**
 * 两秒后重置连续点击的标记
 */
class ScrollResetHandler extends Handler {

    final ScrollToTopClickListener owner;

    ScrollResetHandler(ScrollToTopClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.feed.isLoading = false;
    }
}

/*
 * Implements a double click to the top. The first click sets feed.isLoading and has a
 * ScrollResetHandler clear it after 2000 ms. A second click while the flag is set scrolls the list
 * to position 0.
 */
package com.quanorel.ingage.app.activity.profile;

import android.os.Handler;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 滑动到顶端的按钮监听事件，两秒内连续点击则直接滑动到顶端
 */
class ScrollToTopClickListener implements View.OnClickListener {

    final ProfileFeed feed;

    ScrollToTopClickListener(ProfileFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A new handler is made on every click, but only the first click of a window sends it a
        // message.
        Handler handler = new ScrollResetHandler(this);
        if (!feed.isLoading) {
            feed.isLoading = true;
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            feed.listView.setSelectionFromTop(0, 0);
        }
    }
}

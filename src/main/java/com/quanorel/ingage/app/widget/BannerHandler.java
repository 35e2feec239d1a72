/*
 * Turns each message posted to it into a page change on the banner's pager, using the message's
 * what field as the index of the page to show.
 */
package com.quanorel.ingage.app.widget;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BannerView bannerView;

    BannerHandler(BannerView view) {
        this.bannerView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        this.bannerView.pager.setCurrentItem(msg.what);
        super.handleMessage(msg);
    }
}

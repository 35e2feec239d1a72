/*
 * Reloads both of FeedList's feeds when a "send_feed" broadcast arrives, unless the list has been
 * destroyed.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SendFeedReceiver extends BroadcastReceiver {

    final FeedList feedList;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!feedList.destroyed && intent.getAction().equals("send_feed")) {
            // Each page counter goes back to 0 and each loadMode to 1 before its load call, so the
            // load call reads the reset values.
            feedList.minePage = 0;
            feedList.mineRequest.loadMode = 1;
            feedList.loadMineFeeds();
            feedList.companyPage = 0;
            feedList.companyRequest.loadMode = 1;
            feedList.loadMoreCompany();
        }
    }

    SendFeedReceiver(FeedList list) {
        feedList = list;
    }
}

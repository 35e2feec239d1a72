/*
 * Applies a page of results to ProfileFeed. The refresh is ended first. An empty first page
 * empties the list. Any other page is appended, after a clear when currentPage is 1. The footer
 * state then follows the item count. On error the footer shows state 4 and currentPage goes back
 * by one.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 加载个人资料页数据的callback
 */
class ProfileFeedCallback extends ResultHandler {

    final ProfileFeed feed;

    ProfileFeedCallback(ProfileFeed feed, Context context) {
        super(context);
        this.feed = feed;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        feed.listView.onRefreshComplete();

        JsonFeeds jf = (JsonFeeds) result;

        // An empty later page, with currentPage above 1, takes the else branch: it appends
        // nothing, and since 0 is below 10 it sets state 2.
        if (jf.feedItems.isEmpty() && feed.currentPage == 1) {
            feed.feedItems.clear();
            feed.adapter.updateState(true);
            if (result.errorType == 3) {
                feed.adapter.setState(4);
            }
        } else {
            if (feed.currentPage == 1) {
                feed.feedItems.clear();
            }
            feed.listView.setVisibility(View.VISIBLE);
            feed.feedItems.addAll(jf.feedItems);

            // 10 or more items keep the footer in state 0, which allows more loading; fewer than
            // 10 set state 2.
            if (jf.feedItems.size() < Integer.valueOf("10").intValue()) {
                feed.adapter.setState(2);
            } else {
                feed.adapter.setState(0);
            }
        }

    }

    @Override
    protected void onErrorHandled() {
        feed.listView.onRefreshComplete();
        feed.adapter.setState(4);
        feed.currentPage--;
    }
}

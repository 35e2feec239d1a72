package com.quanorel.ingage.app.activity.profile;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 加载feed流
 */
class HomePageFeedCallback extends ResultHandler {

    final ProfileHomePage page;

    HomePageFeedCallback(ProfileHomePage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        page.feedList.onRefreshComplete();

        JsonFeeds jf = (JsonFeeds) result;

        // An empty first page clears the list and shows the empty view; errorType 3 also sets
        // footer state 4.
        if (jf.feedItems.isEmpty() && page.feedPageIndex == 1) {
            page.feedItems.clear();
            page.feedAdapter.setShowEmpty(true);
            if (result.errorType == 3) {
                page.feedAdapter.setFooterState(4);
            }
        } else {
            // Page 1 replaces the list, later pages append.
            if (page.feedPageIndex == 1) {
                page.feedItems.clear();
            }
            page.feedList.setVisibility(View.VISIBLE);
            // In info or expertise mode without feed mode the received items are not added, and
            // footer goes straight to 2.
            if ((page.infoMode || page.expertiseMode) && !page.feedMode) {
                page.feedAdapter.setFooterState(2);
            } else {
                page.feedItems.addAll(jf.feedItems);
                page.feedAdapter.notifyDataSetChanged();
                if ((page.infoMode || page.expertiseMode) && !page.feedMode) {
                    return;
                }
                // Fewer than 10 items marks the last page, footer state 2; a full page sets 0 so
                // more can load.
                if (jf.feedItems.size() < Integer.valueOf("10").intValue()) {
                    page.feedAdapter.setFooterState(2);
                } else {
                    page.feedAdapter.setFooterState(0);
                }
            }
        }
    }

    /**
     * On error the footer shows state 4 and feedPageIndex steps back by one.
     */
    @Override
    protected void onErrorHandled() {
        page.feedList.onRefreshComplete();
        page.feedAdapter.setFooterState(4);
        page.feedPageIndex--;
    }
}

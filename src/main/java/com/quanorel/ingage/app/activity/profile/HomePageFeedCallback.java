/*
 * Applies a page of feed results to the profile home page. The pull-to-refresh is ended first, and
 * the list is cleared when page.page is 1. Items are then added and feedAdapter's footer state is
 * chosen from the tab flags and the item count.
 */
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

        // An empty first page empties the list and marks the adapter as empty. errorType 3 then
        // sets footer state 4, the same state used on error.
        if (jf.feedItems.isEmpty() && page.page == 1) {
            page.feedItems.clear();
            page.feedAdapter.updateState(true);
            if (result.errorType == 3) {
                page.feedAdapter.setState(4);
            }
        } else {
            if (page.page == 1) {
                page.feedItems.clear();
            }
            page.feedList.setVisibility(View.VISIBLE);
            // While the info or performance tab is shown without the feed tab, nothing is added
            // and the footer goes to state 2.
            if ((page.infoTabSelected || page.performanceTabSelected) && !page.feedTabSelected) {
                page.feedAdapter.setState(2);
            } else {
                page.feedItems.addAll(jf.feedItems);
                page.feedAdapter.notifyDataSetChanged();
                if ((page.infoTabSelected || page.performanceTabSelected) && !page.feedTabSelected) {
                    return;
                }
                // A page with fewer than 10 items is treated as the last page: 7 items give state
                // 2, and 10 items give state 0.
                if (jf.feedItems.size() < Integer.valueOf("10").intValue()) {
                    page.feedAdapter.setState(2);
                } else {
                    page.feedAdapter.setState(0);
                }
            }
        }
    }

    /**
     * On error the footer shows state 4 and page steps back by one.
     */
    @Override
    protected void onErrorHandled() {
        page.feedList.onRefreshComplete();
        page.feedAdapter.setState(4);
        page.page--;
    }
}

/*
 * Applies one loaded page of the mine feed list. This list is paged by offset: page is minePage
 * when the callback was built, and the next minePage is newStart plus 10. A page-0 reply with
 * errorType 0 re-enables pull-to-refresh and resets the latest feed time and the stored feed
 * count. A page-0 reply replaces mineItems and saves its first item as the latest feed. Like the
 * company list, it counts newer ids for the two-second banner. An error ends the refresh and
 * restarts polling.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class FeedListMineCallback extends ResultHandler {
    final FeedList list;
    /** The minePage this load asked for: a reply to page 0 replaces the list, whatever came between. */
    final int page;

    FeedListMineCallback(FeedList feedList, Context context) {
        super(context);
        list = feedList;
        // The callback must be built after minePage is set for the request it will handle.
        page = feedList.minePage;
    }

    @Override
    public void onCancel() {
        list.feedListView.setRefreshState(2);
    }

    @Override
    protected void onSuccess(JsonElement response) {
        JsonFeeds jsonFeeds = (JsonFeeds) response;
        // Only an errorType 0 reply to page 0 resets the counters; other replies still fill the
        // list below.
        if (jsonFeeds.errorType == 0&&page == 0) {
            list.feedListView.setRefreshEnabled(true);
            FeedList.resetLatestFeedTime();
            AppPreferences.setFeedCount(0);
        }
        list.feedListView.onRefreshComplete();
        if (jsonFeeds.feedItems.isEmpty() && page == 0) {
            list.mineItems.clear();
            list.restorePendingFeeds();
            list.feedAdapter.updateState(list.mineItems.isEmpty());
            if (response.errorType == 3) {
                list.feedAdapter.setState(4);
            }
        } else {
            if (page == 0 && !list.mineItems.isEmpty()) {
                // The baseline id is the first item not marked isSending, falling back to item 0
                // when every item is sending.
                long oldFirstId = ((JsonFeedItem) list.mineItems.get(0)).id;
                for (int i = 0; i < list.mineItems.size(); i++) {
                    if (!((JsonFeedItem) list.mineItems.get(i)).isSending) {
                        oldFirstId = ((JsonFeedItem) list.mineItems.get(i)).id;
                        break;
                    }
                }
                ArrayList<JsonFeedItem> feedItems = jsonFeeds.feedItems;
                int rows = 0;
                // For example, baseline 200 and received ids 210, 205, 200 give rows 2. A baseline
                // of 0 gives no banner.
                if (oldFirstId != 0) {
                    for (JsonFeedItem item : feedItems) {
                        if (oldFirstId < item.id) {
                            rows++;
                        }
                    }
                }
                TextView newFeeds = (TextView) list.findViewById(R.id.new_feeds);
                if (rows > 0) {
                    newFeeds.setText(LabelUtils.getTemplateString(list, R.string.object_new_feeds)
                            .replace("N", rows >= 99 ? "99+" : "" + rows));
                    newFeeds.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    NewFeedsLoadHintRunnable runnable = new NewFeedsLoadHintRunnable(this, newFeeds);
                    handler.postDelayed(runnable, 2000);
                }
            }
            if (page == 0) {
                list.mineItems.clear();
            }
            list.mineItems.addAll(jsonFeeds.feedItems);
            list.restorePendingFeeds();
            // The reply is non-empty whenever page is 0 here, so its first item is saved as the
            // latest feed, not mineItems' first item.
            if (page == 0 && !list.mineItems.isEmpty()) {
                AppPreferences.setFeedCount(0);
                FeedList.saveLatestFeedId(list, jsonFeeds.feedItems.get(0));
            }
            // The next offset is newStart plus 10. For example, newStart 20 makes the next load
            // ask for 30.
            list.minePage = jsonFeeds.newStart + Integer.valueOf("10");
            if (!jsonFeeds.hasMore) {
                list.feedAdapter.setState(2);
            } else {
                list.feedAdapter.setState(0);
            }
            // A retryCount of 4 sends paging back to offset 0, sets retryCount to 1 and restarts
            // polling.
            if (list.mineRequest.retryCount == 4) {
                list.minePage = 0;
                list.mineRequest.retryCount = 1;
                list.startPolling();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
            // Unlike the other lists, the page is not stepped back here; adapter state 0 is set
            // and polling restarts only while menuActivity is set.
            if (null != list.menuActivity) {
                list.feedListView.onRefreshComplete();
                list.feedAdapter.setState(0);
                list.startPolling();
            }
    }
}

/*
 * Applies one loaded page of the company feed to FeedList's allItems. On success it ends the
 * list's refresh, replaces the list on page 1 or appends on later pages, calls restorePendingFeeds
 * after each change, and sets the adapter state from hasMore. A first-page refresh over a
 * non-empty list also counts how many received items are newer than the old top item and shows a
 * new-feeds banner, which NewFeedsTabHintRunnable hides two seconds later. On failure companyPage
 * goes back by one, and a cancel resets the refresh state.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class FeedListCompanyCallback extends ResultHandler {
    final FeedList list;

    FeedListCompanyCallback(FeedList feedList, Context context) {
        super(context);
        list = feedList;
    }

    @Override
    public void onCancel() {
        list.allListView.setRefreshState(2);
    }

    @Override
    protected void onSuccess(JsonElement response) {
        list.noNetworkLayout.setVisibility(View.GONE);
        list.allListView.onRefreshComplete();
        JsonFeeds jsonFeeds = (JsonFeeds) response;
        // The stored time is read before resetLatestFeedTime below, so the refresh label shows the
        // previous time.
        long prevTime = FeedList.getLatestFeedTime(list);
        list.allListView.setRefreshTime(prevTime);
        list.allAdapter.setState(2);
        // An empty first page clears allItems, but restorePendingFeeds still runs, so updateState
        // is told whether anything is left; errorType 3 then sets adapter state 4.
        if (jsonFeeds.feedItems.isEmpty() && list.companyPage == 1) {
            list.allItems.clear();
            list.restorePendingFeeds();
            list.allAdapter.updateState(list.allItems.isEmpty());
            if (response.errorType == 3) {
                list.allAdapter.setState(4);
            }
        } else {
            if (list.companyPage == 1 && !list.allItems.isEmpty()) {
                FeedList.resetLatestFeedTime();
                // The baseline id is the first item not marked isSending; if every item is
                // sending, it stays as the id of item 0.
                long oldFirstId = ((JsonFeedItem) list.allItems.get(0)).id;
                for (int i = 0; i < list.allItems.size(); i++) {
                    if (!((JsonFeedItem) list.allItems.get(i)).isSending) {
                        oldFirstId = ((JsonFeedItem) list.allItems.get(i)).id;
                        break;
                    }
                }
                ArrayList<JsonFeedItem> feedItems = jsonFeeds.feedItems;
                int rows = 0;
                // Counts received ids greater than the baseline. For example, baseline 100 and ids
                // 105, 103, 100, 98 give 2. A baseline of 0 skips the count.
                if (oldFirstId != 0) {
                    for (JsonFeedItem item : feedItems) {
                        if (oldFirstId < item.id) {
                            rows++;
                        }
                    }
                }
                TextView newFeeds = (TextView) list.findViewById(R.id.new_feeds);
                if (rows > 0) {
                    // The N in the template becomes the count, shown as "99+" from 99 up.
                    newFeeds.setText(LabelUtils.getTemplateString(list, R.string.object_new_feeds)
                            .replace("N", rows >= 99 ? "99+" : "" + rows));
                    newFeeds.setVisibility(View.VISIBLE);
                    // The Handler is bound to the calling thread's looper, and the runnable hides
                    // the banner after 2000 ms.
                    Handler handler = new Handler();
                    NewFeedsTabHintRunnable runnable = new NewFeedsTabHintRunnable(this, newFeeds);
                    handler.postDelayed(runnable, 2000);
                }
            }
            if (list.companyPage == 1) {
                list.allItems.clear();
            }
            list.allItems.addAll(jsonFeeds.feedItems);
            list.restorePendingFeeds();
            if (!jsonFeeds.hasMore) {
                list.allAdapter.setState(2);
            } else {
                list.allAdapter.setState(0);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // On failure companyPage drops by one, so a later load that advances it first asks for the
        // same page again.
        list.companyPage--;
        list.noNetworkLayout.setVisibility(View.GONE);
        list.allListView.onRefreshComplete();
        list.allAdapter.setState(2);
    }
}

/*
 * Applies one loaded page of the favorites feed to FeedList's favoriteItems; nothing is done while
 * menuActivity is null. Page 1 replaces the list and later pages append, with the adapter state
 * following hasMore. On a first-page refresh, the position of the old top item in the new page
 * gives the count for the new-feeds banner, which NewFeedsHintRunnable hides after two seconds. On
 * failure favoritesPage goes back by one and the no-network layout is shown.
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

class FeedListFavoritesCallback extends ResultHandler {
    final FeedList list;

    FeedListFavoritesCallback(FeedList feedList, Context context) {
        super(context);
        list = feedList;
    }

    @Override
    protected void onSuccess(JsonElement response) {
        // A result that arrives while menuActivity is null is dropped without touching any view.
        if (null != list.menuActivity) {
            list.noNetworkLayout.setVisibility(View.GONE);
            list.favoriteListView.onRefreshComplete();
            JsonFeeds jsonFeeds = (JsonFeeds) response;
            // No pending items are restored here, so an empty first page always gives
            // updateState(true); errorType 3 then sets state 4.
            if (jsonFeeds.feedItems.isEmpty() && list.favoritesPage == 1) {
                list.favoriteItems.clear();
                list.favoriteAdapter.updateState(true);
                if (response.errorType == 3) {
                    list.favoriteAdapter.setState(4);
                }
            } else {
                if (list.favoritesPage == 1 && !list.favoriteItems.isEmpty()) {
                    long oldFirstId = ((JsonFeedItem) list.favoriteItems.get(0)).id;
                    // get(0) is safe here: an empty first page took the branch above. The count
                    // runs only when the top item has changed.
                    if (oldFirstId != jsonFeeds.feedItems.get(0).id) {
                        int index = 0;
                        int rows = 0;
                        // rows becomes the number of items in front of the old top item. For
                        // example, old top 50 in ids 60, 55, 50, 45 gives 2. If the old top is
                        // absent, rows stays 0 and no banner shows.
                        for (JsonFeedItem item : jsonFeeds.feedItems) {
                            index++;
                            if (oldFirstId == item.id) {
                                rows = index - 1;
                                index = rows;
                            }
                        }
                        TextView newFeeds = (TextView) list.findViewById(R.id.new_feeds);
                        if (rows > 0) {
                            newFeeds.setText(LabelUtils.getTemplateString(list, R.string.object_new_feeds)
                                    .replace("N", rows >= 99 ? "99+" : "" + rows));
                            newFeeds.setVisibility(View.VISIBLE);
                            Handler handler = new Handler();
                            NewFeedsHintRunnable runnable = new NewFeedsHintRunnable(this, newFeeds);
                            handler.postDelayed(runnable, 2000);
                        }
                    }
                }
                if (list.favoritesPage == 1) {
                    list.favoriteItems.clear();
                }
                list.favoriteItems.addAll(jsonFeeds.feedItems);
                if (!jsonFeeds.hasMore) {
                    list.favoriteAdapter.setState(2);
                } else {
                    list.favoriteAdapter.setState(0);
                }
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // The page counter drops even when menuActivity is null; the views are updated only while
        // it is set.
        list.favoritesPage--;
        if (null != list.menuActivity) {
            list.favoriteListView.onRefreshComplete();
            list.noNetworkLayout.setVisibility(View.VISIBLE);
            list.favoriteAdapter.setState(2);
        }
    }

}

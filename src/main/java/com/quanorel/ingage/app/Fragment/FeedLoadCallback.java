/*
 * Applies the result of a feed page load to ViewFeed. On success it updates the refresh time and
 * the empty and no-network layouts, merges the returned items into the shared feedItems list, and
 * advances pageStart to the next page. The first page (pageStart 0) is special: it replaces the
 * list, may briefly show how many returned items are newer than the newest sent one, and when
 * empty shows the no-data layout and can reload with mode 1. On error, the no-network layout shows
 * only if the list holds nothing.
 */
package com.quanorel.ingage.app.Fragment;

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

/**
 * Feed 列表加载回调
 */
class FeedLoadCallback extends ResultHandler {
    final ViewFeed feedView;
    final Context context;
    final int pageMode;
    final HomeFragment fragment;

    FeedLoadCallback(ViewFeed parent, Context superCtx, Context ctx, int mode, HomeFragment owner) {
        super(superCtx);
        this.feedView = parent;
        this.context = ctx;
        this.pageMode = mode;
        this.fragment = owner;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonFeeds feedResult = (JsonFeeds) json;
        // Stamps the pull-to-refresh header with the time ViewFeed stored, which
        // FeedRefreshListener saves before each refresh.
        feedView.listView.setRefreshTime(ViewFeed.getLatestFeedTime(context).longValue());
        feedView.noDataLayout.setVisibility(View.GONE);

        if (feedResult.errorType == 0) {
            if (feedView.pageStart == 0) {
                feedView.listView.setRefreshEnabled(true);
            }
        }
        feedView.listView.onRefreshComplete();
        feedView.noNetworkLayout.setVisibility(View.GONE);

        if ((feedResult.feedItems.isEmpty()) && (feedView.pageStart == 0)) {
            feedView.feedItems.clear();
            feedView.restoreUnsentFeeds();
            feedView.adapter.updateState(true);
            feedView.listView.setOnRefreshListener(null);
            feedView.listView.onRefreshComplete();
            feedView.noDataLayout.setVisibility(View.VISIBLE);

            // json and feedResult are the same object, so this is the same errorType field tested
            // above.
            if (json.errorType == 3) {
                feedView.adapter.setState(4);
            }
            // In page mode 2, an empty first page triggers a second load with mode 1.
            if (pageMode == 2) {
                feedView.loadFeeds(context, fragment, 1);
            }
        } else {
            if ((feedView.pageStart == 0) && (!feedView.feedItems.isEmpty())) {
                // Finds the id of the first item that is not still sending; if every item is
                // sending, the first item's id is kept. Example: items sending, sending, then id
                // 812 gives 812.
                long maxHighLightFeedId = feedView.feedItems.get(0).id;
                int index = 0;
                while (index < feedView.feedItems.size()) {
                    if (feedView.feedItems.get(index).isSending) {
                        index++;
                    } else {
                        maxHighLightFeedId = feedView.feedItems.get(index).id;
                        break;
                    }
                }
                int newFeedCount = 0;
                // Counts returned items with a larger id. With a base of 812 and returned ids 815,
                // 813 and 812, the count is 2.
                if (maxHighLightFeedId > 0) {
                    ArrayList<JsonFeedItem> newItems = feedResult.feedItems;
                    for (JsonFeedItem item : newItems) {
                        if (maxHighLightFeedId < item.id) {
                            newFeedCount++;
                        }
                    }
                }
                final TextView newFeeds = (TextView) feedView.findViewById(R.id.new_feeds);
                if (newFeedCount > 0) {
                    // Every "N" in the template is replaced by the count, capped as "99+" from 99
                    // up. So 7 shows as 7 and 150 as 99+.
                    newFeeds.setText(LabelUtils.getTemplateString(getContext(), R.string.object_new_feeds).replace("N", newFeedCount >= 99 ? "99+" : (newFeedCount + "")));
                    newFeeds.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new DelayedHideRunnable(this, newFeeds), 2000);

                }
            }
            // Only the first page replaces the list; later pages append to it. Unsent items are
            // restored after each merge.
            if (feedView.pageStart == 0)
                feedView.feedItems.clear();
            feedView.feedItems.addAll(feedResult.feedItems);
            feedView.restoreUnsentFeeds();
            if (feedView.pageStart == 0 && !feedView.feedItems.isEmpty()) {

            }

            // The next start is the server's newStart plus 10, so newStart 20 gives pageStart 30.
            feedView.pageStart = feedResult.newStart + Integer.valueOf("10");
            if (!feedResult.hasMore) {
                feedView.adapter.setState(2);
            } else {
                feedView.adapter.setState(0);
            }
            // Reattaches the refresh listener, which the empty-first-page branch removes.
            feedView.listView.setOnRefreshListener(new FeedRefreshListener(this));
        }
    }

    @Override
    protected void onErrorHandled() {
        if (feedView.feedItems.isEmpty()) {
            feedView.noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            feedView.noNetworkLayout.setVisibility(View.GONE);
        }
        feedView.listView.onRefreshComplete();
        feedView.adapter.setState(2);
    }
}

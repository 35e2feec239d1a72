/*
 * Applies a page of mention feeds to MentionsList, in the same way AtCommentsCallback does for
 * comments. It cancels notification 20003, stops the refresh spinner, and after three seconds runs
 * FeedRefreshRunnable to clear the reminder badges. An empty first page sets state 3, or 4 when
 * errorType is 3. Otherwise page 1 replaces the feeds, later pages append, and hasMore picks state
 * 0 or 2.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedListCallback extends ResultHandler {
    final MentionsList mentionsList;

    FeedListCallback(MentionsList mentionsList, Context context) {
        super(context);
        this.mentionsList = mentionsList;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        ((NotificationManager) mentionsList.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(20003);
        mentionsList.feedList.onRefreshComplete();
        // The badge reset is scheduled before the result is examined, so it also runs when the
        // page is empty.
        new Handler().postDelayed(new FeedRefreshRunnable(this), 3000L);
        JsonFeeds result = (JsonFeeds) je;
        if (result.feedItems.isEmpty() && mentionsList.feedPage == 1) {
            mentionsList.feedAdapter.setState(3);
            if (je.errorType == 3) {
                mentionsList.feedAdapter.setState(4);
            }
        } else {
            if (mentionsList.feedPage == 1) {
                mentionsList.feeds.clear();
            }
            mentionsList.feeds.addAll(result.feedItems);
            if (!result.hasMore) {
                mentionsList.feedAdapter.setState(2);
            } else {
                mentionsList.feedAdapter.setState(0);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // Lowers feedPage by one, e.g. from 2 to 1, then stops the spinner and sets state 4.
        mentionsList.feedPage = mentionsList.feedPage - 1;
        mentionsList.feedList.onRefreshComplete();
        mentionsList.feedAdapter.setState(4);
    }
}

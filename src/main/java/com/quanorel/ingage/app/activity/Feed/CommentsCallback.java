/*
 * Handles a loaded page of comments for FeedContentDetail. It stores the response, merges it into
 * the shared commentList, shows the list, may schedule a delayed scroll and sets the adapter's
 * state from the page size. A failure restores the adapter state and steps the page counter back.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;
import android.os.Handler;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentsCallback extends ResultHandler {

    final FeedContentDetail detail;

    CommentsCallback(FeedContentDetail feedcontentdetail, Context context) {
        super(context);
        detail = feedcontentdetail;
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        detail.comments = (JsonComments)jsonelement;
        detail.adapter.comments = detail.comments;
        // Page 1 with no comments leaves the current list and its visibility untouched. Page 1
        // with comments replaces the list, and any later page appends its comments, even when
        // there are none.
        if(!detail.comments.comments.isEmpty() || detail.page != 1) {
            if(detail.page == 1)
                detail.commentList.clear();
            detail.commentList.addAll(detail.comments.comments);
            detail.listView.setVisibility(View.VISIBLE);
        }
        // The scroll is scheduled 200 ms later only on page 1, when chosen is set and openComment
        // is not.
        if(detail.comments != null && !detail.openComment && detail.page == 1 && detail.chosen)
            (new Handler()).postDelayed(new DelayedScrollRunnable(this), 200L);
        // Fewer than 10 comments (say 7) sets adapter state 2, and 10 or more sets state 0.
        if(detail.comments.comments.size() < Integer.valueOf("10").intValue())
            detail.adapter.setState(2);
        else
            detail.adapter.setState(0);
    }

    @Override
    protected void onErrorHandled() {
        // On failure the adapter goes back to state 0, the list is shown again and page is stepped
        // back by one, so the counter does not stay on the page that failed.
        detail.adapter.setState(0);
        detail.listView.setVisibility(View.VISIBLE);
        detail.page--;
    }
}

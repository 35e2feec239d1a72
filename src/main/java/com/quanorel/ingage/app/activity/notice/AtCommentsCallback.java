/*
 * Applies a page of mention comments to MentionsList. It stops the pull-refresh spinner, cancels
 * the notification with id 20003, then either marks the list empty or merges the page into
 * comments. Page 1 replaces the list and later pages append, and hasMore picks the footer state.
 * On each path, including errors, the feed list is given its adapter again when defaultId is 1.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.NotificationManager;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAtComments;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AtCommentsCallback extends ResultHandler {
    final MentionsList mentionsList;

    AtCommentsCallback(MentionsList mentionsList, Context context) {
        super(context);
        this.mentionsList = mentionsList;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        mentionsList.commentList.onRefreshComplete();
        ((NotificationManager) mentionsList.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(20003);
        JsonAtComments result = (JsonAtComments) je;
        // Emptiness counts only on page 1; an empty later page falls to the else branch and adds
        // nothing.
        if (result.atCommentItems.isEmpty() && mentionsList.commentPage == 1) {
            mentionsList.commentAdapter.setState(3);
            // errorType 3 replaces state 3 with state 4.
            if (je.errorType == 3) {
                mentionsList.commentAdapter.setState(4);
            }
            if (mentionsList.defaultId == 1) {
                mentionsList.feedList.setAdapter(mentionsList.feedAdapter);
            }
        } else {
            // Clearing only on page 1 lets later pages extend the list, e.g. 20 items plus 20 more
            // gives 40.
            if (mentionsList.commentPage == 1) {
                mentionsList.comments.clear();
            }
            mentionsList.comments.addAll(result.getAtCommentItems());
            // No more pages gives state 2; more pages gives state 0.
            if (!result.isHasMore()) {
                mentionsList.commentAdapter.setState(2);
            } else {
                mentionsList.commentAdapter.setState(0);
            }
            if (mentionsList.defaultId == 1) {
                mentionsList.feedList.setAdapter(mentionsList.feedAdapter);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // Lowers commentPage by one, e.g. from 3 to 2, then stops the spinner and sets state 4.
        mentionsList.commentPage = mentionsList.commentPage - 1;
        mentionsList.commentList.onRefreshComplete();
        mentionsList.commentAdapter.setState(4);
        if (mentionsList.defaultId == 1) {
            mentionsList.feedList.setAdapter(mentionsList.feedAdapter);
        }
    }
}

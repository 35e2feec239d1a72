/*
 * Handles the feed-detail reply that AtCommentAdapter requests for comments whose system code has
 * no screen of its own. A successful JsonFeedOne opens FeedContentDetail for result with request
 * code 42, passing the feed under "feed_detail". A failed one shows a short toast, and a null
 * result does nothing. Error handling stays with the base ResultHandler.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedOpenCallback extends ResultHandler {
    final AtCommentAdapter adapter;

    FeedOpenCallback(AtCommentAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement result) {
        if (result != null) {
            JsonFeedOne json = (JsonFeedOne) result;
            if (json.isResultOk()) {
                Intent i = new Intent(adapter.context, FeedContentDetail.class);
                i.putExtra("feed_detail", json.feed);
                ((AsyncBaseActivity) adapter.context).startActivityForResult(i, 42);
            } else {
                // The result's scode is looked up as a string resource name, so the toast shows
                // the message for the server's status code.
                LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), json.scode), Toast.LENGTH_SHORT).show();
            }
        }
    }

}

/*
 * Applies the server's reply to a delete sent by FeedCommentAdapter.deleteComment. On scode "0" it
 * takes the comment out of the adapter's list, redraws the rows, reloads the feed item and sets
 * RESULT_OK on the detail activity. Any other code shows a toast looked up by resource name.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteCommentCallback extends ResultHandler {
    final FeedCommentAdapter adapter;
    final JsonComment comment;

    DeleteCommentCallback(FeedCommentAdapter adapter2, Context context, JsonComment comment) {
        super(context);
        adapter = adapter2;
        this.comment = comment;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if ("0".equals(result.scode)) {
            // List.remove(Object) finds the entry with equals, matching it against the comment
            // captured when the row was bound.
            adapter.commentList.remove(comment);
            adapter.notifyDataSetChanged();
            ((FeedContentDetail) adapter.context2).loadFeedDetail(adapter.feedItem);
            ((FeedContentDetail) adapter.context2).setResult(Activity.RESULT_OK);
        } else {
            LabelUtils.makeLabelToast(adapter.context, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled() {

    }
}

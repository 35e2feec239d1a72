/*
 * Handles the server reply to the comment-delete request that the detail activity's
 * onCommentDelete starts. A scode of "0" removes the comment from the activity's shared comments
 * list, refreshes footerAdapter and calls onDataChanged(true). Any other code is shown as a toast,
 * using the string resource whose name is that code.
 */
package com.quanorel.ingage.app.activity.workTools;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentDeleteCallback extends ResultHandler {
    final WorkToolDetail detail;
    final JsonComment comment;

    CommentDeleteCallback(WorkToolDetail detail,Context context,JsonComment comment) {
        super(context);
        this.detail = detail;
        this.comment = comment;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The cast holds because onCommentDelete builds this request with a JsonActionResult
        // response handler.
        JsonActionResult actionResult = (JsonActionResult) jsonElement;
        if ("0".equals(actionResult.scode)) {
            // ArrayList.remove matches by equals, so if this comment is no longer in the list
            // nothing is removed, but the adapter still refreshes.
            detail.comments.remove(comment);
            detail.footerAdapter.notifyDataSetChanged();
            detail.onDataChanged(true);
        } else {
            LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), actionResult.scode), 0).show();
        }
    }

    /**
     * Nothing to roll back on failure, because the list is only changed after a successful reply.
     */
    @Override
    protected void onErrorHandled() {
    }
}

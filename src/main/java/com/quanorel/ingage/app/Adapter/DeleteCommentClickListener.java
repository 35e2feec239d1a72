/*
 * Handles a tap on the delete button in the comment options dialog. After recording the click, it
 * passes the comment captured at bind time to the adapter's deleteComment, which sends the
 * request.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonComment;

class DeleteCommentClickListener implements View.OnClickListener {
    final FeedCommentAdapter.ReplyViewHolder holder;
    final JsonComment comment;

    DeleteCommentClickListener(FeedCommentAdapter.ReplyViewHolder holder, JsonComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        holder.adapter.deleteComment(comment);
    }
}

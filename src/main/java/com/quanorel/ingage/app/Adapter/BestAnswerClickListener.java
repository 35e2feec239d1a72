/*
 * Handles a tap on the best-answer button in the comment options dialog. It records the click,
 * then asks the holder's adapter to send the best-answer request for the comment captured when the
 * listener was built.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonComment;

class BestAnswerClickListener implements View.OnClickListener {
    final FeedCommentAdapter.ReplyViewHolder holder;
    final JsonComment comment;

    BestAnswerClickListener(FeedCommentAdapter.ReplyViewHolder holder, JsonComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        holder.adapter.setBestAnswer(comment);
    }
}

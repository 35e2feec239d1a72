/*
 * Starts a reply to a comment. It writes "@prefix " into the shared input box and focuses it with
 * the cursor at the end. If the context is a FeedContentDetail that has a comment view, it hands
 * off to the activity's own click handling for that view. In every other case it forces the soft
 * keyboard open.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;

class FeedCommentReplyClickListener implements View.OnClickListener {
    final FeedCommentAdapter.ReplyViewHolder holder;
    final JsonComment comment;

    FeedCommentReplyClickListener(FeedCommentAdapter.ReplyViewHolder holder, JsonComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        try {
            holder.adapter.inputBox.setText("@" + comment.user.prefix + " ");
            holder.adapter.inputBox.requestFocus();
            holder.adapter.inputBox.setSelection(holder.adapter.inputBox.getText().length());
            if (holder.adapter.context2 instanceof FeedContentDetail) {
                FeedContentDetail activity = (FeedContentDetail) holder.adapter.context2;
                View commentBox = activity.findViewById(R.id.comment);
                if (commentBox != null) {
                    // Calling activity.onClick with the comment view makes the activity run the
                    // same steps as a tap on that view, not just show the keyboard.
                    activity.onClick(commentBox);
                } else {
                    InputMethodManager systemService = (InputMethodManager) holder.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    systemService.showSoftInput(holder.adapter.inputBox, InputMethodManager.SHOW_FORCED);
                }
            } else {
                InputMethodManager systemService = (InputMethodManager) holder.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.showSoftInput(holder.adapter.inputBox, InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception e) {

        }
    }
}

/*
 * Starts a reply to a comment by filling the adapter's input box with an @ mention of the author's
 * prefix. It then focuses the box with the cursor at the end and forces the soft keyboard open. It
 * checks canReply itself, so a direct call from CommentHolder also does nothing when replies are
 * off.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter.CommentHolder holder;

    ReplyClickListener(CommentAdapter.CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (!holder.adapter.canReply) {
            return;
        }
        try {
            // Replaces any existing text: a prefix of x gives "@x ", and the cursor is placed
            // after the space.
            holder.adapter.inputBox.setText("@"+holder.comment.user.prefix+" ");
            holder.adapter.inputBox.requestFocus();
            holder.adapter.inputBox.setSelection(holder.adapter.inputBox.getText().length());
            InputMethodManager inputMethodManager = (InputMethodManager) holder.adapter.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(holder.adapter.inputBox,
                    InputMethodManager.SHOW_FORCED);

        } catch (Exception e) {
        }
    }
}

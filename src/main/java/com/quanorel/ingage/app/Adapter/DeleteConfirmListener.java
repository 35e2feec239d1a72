/*
 * Final delete step: passes the holder's current comment to the adapter's context, which must
 * implement CommentAdapter.OnCommentDeleteListener or the cast throws ClassCastException.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((CommentAdapter.OnCommentDeleteListener) parent.holder.adapter.context)
                .onCommentDelete(parent.holder.comment);
    }
}

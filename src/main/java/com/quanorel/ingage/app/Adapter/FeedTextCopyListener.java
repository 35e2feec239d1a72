/*
 * Copies the text of a praise or ask feed to the system clipboard when its view in the detail list
 * is clicked.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedTextCopyListener implements View.OnClickListener {
    final FeedDetailAdapter.PraiseAskHolder holder;

    FeedTextCopyListener(FeedDetailAdapter.PraiseAskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // The clipboard is reached through the bound content view's context; this holder keeps its
        // feed in feedItem, not feed, and both must be set before a click.
        ClipboardManager clipboardManager = (ClipboardManager) holder.feedContent.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(holder.feedItem.content);
    }
}

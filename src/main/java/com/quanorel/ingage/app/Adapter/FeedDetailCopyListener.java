/*
 * Copies a shared feed's text to the system clipboard when its view in the detail list is clicked.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedDetailCopyListener implements View.OnClickListener {
    final FeedDetailAdapter.ShareFeedHolder holder;

    FeedDetailCopyListener(FeedDetailAdapter.ShareFeedHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The clipboard is reached through the bound content view's context, so holder.feedContent
        // and holder.feed must both be set before any click.
        ClipboardManager clipboardManager = (ClipboardManager) holder.feedContent.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(holder.feed.content);
    }
}

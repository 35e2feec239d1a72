/*
 * Copies the text of a record feed in the detail list to the system clipboard on click.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedCopyClickListener implements View.OnClickListener {
    final FeedDetailAdapter.RecordHolder holder;

    FeedCopyClickListener(FeedDetailAdapter.RecordHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The service is found through the bound content view's context; holder.feed must be set
        // before the click, or setText gets a null dereference on feed.
        ClipboardManager clipboardManager = (ClipboardManager) holder.feedContent.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        clipboardManager.setText(holder.feed.content);
    }
}

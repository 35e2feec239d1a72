/*
 * Click handler that puts the bound feed item's content text on the system clipboard, reaching the
 * clipboard service through the context of the holder's owner view.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Copies the feed item's text to the clipboard.
 */
class ObjectFeedCopyClickListener implements View.OnClickListener {
    final ObjectFeedAdapter.FeedHolder holder;

    ObjectFeedCopyClickListener(ObjectFeedAdapter.FeedHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Reads holder.item when the click happens, so a reused holder copies whichever item is
        // bound at that moment.
        ClipboardManager cmb = (ClipboardManager) holder.owner.getContext()
                                                              .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(holder.item.content);
    }
}

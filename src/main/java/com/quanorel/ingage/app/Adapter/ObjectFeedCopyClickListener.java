package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;

/**
 * Copies the feed item's text to the clipboard. holder.item must be a JsonFeedItem at click time,
 * or the cast fails.
 */
class ObjectFeedCopyClickListener implements View.OnClickListener {
    final ObjectFeedAdapter.FeedHolder holder;

    ObjectFeedCopyClickListener(ObjectFeedAdapter.FeedHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ClipboardManager cmb = (ClipboardManager) holder.owner.getContext()
                                                              .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(holder.item.content);
    }
}

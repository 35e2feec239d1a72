/*
 * First step of deleting a feed from the list: the click shows a two-button confirmation dialog,
 * and only its confirm listener goes on to ask the adapter to delete the item, while the cancel
 * listener does nothing further.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class FeedDeleteClickListener implements View.OnClickListener {
    final FeedAdapter adapter;

    /**
     * The feed shown in this row; the confirm listener reads it back through this object.
     */
    final JsonFeedItem item;

    FeedDeleteClickListener(FeedAdapter feedAdapter, JsonFeedItem feedItem) {
        this.adapter = feedAdapter;
        this.item = feedItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Both dialog listeners get this object, so the confirm path can reach the adapter and
        // item without copying them.
        UiHelper.showTwoButtonCallbackDialog(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.hint_title)
                , LabelUtils.getTemplateString(adapter.context, R.string.confirm_delete_feed), LabelUtils.getTemplateString(adapter.context, R.string.confirm), LabelUtils.getTemplateString(adapter.context, R.string.cancel), new DeleteCancelListener(this), new FeedDeleteConfirmListener(this));
    }
}

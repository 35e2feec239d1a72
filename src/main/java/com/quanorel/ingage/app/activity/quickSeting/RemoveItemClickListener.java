/*
 * Handles a tap on the delete icon of a selected quick item. It clears the item's flag, lowers the
 * activity's shared selectedCount, and rebuilds and redraws the list so the item moves to the
 * unselected section.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.core.util.DebugLog;

class RemoveItemClickListener implements View.OnClickListener {
    final SelectQuickItems activity;
    final JsonSetItem item;

    RemoveItemClickListener(SelectQuickItems activity, JsonSetItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        item.selected = false;
        // getView attaches this listener only to selected rows, so the count drops only for items
        // that were counted.
        activity.selectedCount--;
        DebugLog.logError("--数量", "" + activity.selectedCount);
        activity.buildDisplayList();
        activity.adapter.notifyDataSetChanged();
    }
}

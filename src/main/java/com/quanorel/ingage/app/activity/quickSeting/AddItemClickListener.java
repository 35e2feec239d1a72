/*
 * Handles a tap on the add icon of an unselected quick item. It enforces a cap of five selected
 * items; otherwise it marks the item selected, raises the activity's shared selectedCount, and
 * rebuilds and redraws the list so the item moves into the added section.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

class AddItemClickListener implements View.OnClickListener {
    final SelectQuickItems activity;
    final JsonSetItem item;

    AddItemClickListener(SelectQuickItems activity, JsonSetItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The check runs before the increment: at a count of 4 the tap succeeds and the count
        // becomes 5, and the next tap only shows the limit toast.
        if (activity.selectedCount >= 5) {
            LabelUtils.makeResToast(activity, R.string.quick_set_limited, Toast.LENGTH_SHORT).show();
        } else {
            item.selected = true;
            activity.selectedCount++;
            DebugLog.logError("--数量", "" + activity.selectedCount);
            activity.buildDisplayList();
            activity.adapter.notifyDataSetChanged();
        }
    }
}

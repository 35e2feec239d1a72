/*
 * Deselect action for one row in the work item selection adapter. It clears the item's selected
 * flag, lowers the owner's selectedCount by one and logs the new count. It then rebuilds the
 * display list and refreshes the owner's adapter.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.core.util.DebugLog;

class WorkItemDeselectClickListener implements View.OnClickListener {
    final SelectWorkItmes.SetItemAdapter adapter;
    final JsonSetItem item;

    WorkItemDeselectClickListener(SelectWorkItmes.SetItemAdapter setitemadapter, JsonSetItem jsonsetitem) {
        adapter = setitemadapter;
        item = jsonsetitem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        item.selected = false;
        // There is no lower bound here, so the count stays correct only if each deselect matches
        // an earlier select.
        adapter.owner.selectedCount = adapter.owner.selectedCount - 1;
        DebugLog.logError("--\ufffd\ufffd\ufffd\ufffd", (new StringBuilder()).append(adapter.owner.selectedCount).append("").toString());
        // The rebuild must come before notifyDataSetChanged so that the adapter reads the updated
        // list.
        adapter.owner.buildDisplayList();
        adapter.owner.adapter.notifyDataSetChanged();
    }
}

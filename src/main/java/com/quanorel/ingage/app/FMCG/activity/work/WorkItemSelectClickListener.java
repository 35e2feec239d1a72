/*
 * Select action for one row in the work item selection adapter. It marks the item selected, raises
 * the owner's selectedCount by one and logs the new count. It then rebuilds the display list
 * before refreshing the owner's adapter, so the change shows.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.core.util.DebugLog;

class WorkItemSelectClickListener implements View.OnClickListener {
    final SelectWorkItmes.SetItemAdapter adapter;
    final JsonSetItem item;

    WorkItemSelectClickListener(SelectWorkItmes.SetItemAdapter setitemadapter, JsonSetItem jsonsetitem) {
        adapter = setitemadapter;
        item = jsonsetitem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        item.selected = true;
        adapter.owner.selectedCount = 1 + adapter.owner.selectedCount;
        DebugLog.logError("--\ufffd\ufffd\ufffd\ufffd", (new StringBuilder()).append(adapter.owner.selectedCount).append("").toString());
        adapter.owner.buildDisplayList();
        adapter.owner.adapter.notifyDataSetChanged();
    }
}

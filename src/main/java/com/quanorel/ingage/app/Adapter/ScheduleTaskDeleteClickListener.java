/*
 * Click handler for an item's delete action: after reporting the click to the event trace it asks
 * the view holder to confirm deletion of that item, leaving the request itself to confirmDelete.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ScheduleTaskDeleteClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    final JsonElementTitle title;

    ScheduleTaskDeleteClickListener(ScheduleTaskAdapter.ItemViewHolder itemViewHolder, JsonElementTitle title) {
        this.outer = itemViewHolder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.outer.confirmDelete(this.title);
    }
}

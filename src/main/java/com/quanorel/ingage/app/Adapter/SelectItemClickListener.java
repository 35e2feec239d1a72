/*
 * On a tap, asks the row's holder to load activity types for this title. What follows that load is
 * decided by ItemViewHolder.loadActivityTypes.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SelectItemClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    SelectItemClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        holder.loadActivityTypes(title);
    }
}

/*
 * On a tap, passes the row's title to the holder's loadActivityTypes, exactly as
 * SelectItemClickListener does.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SelectTaskClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    SelectTaskClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.loadActivityTypes(title);
    }
}

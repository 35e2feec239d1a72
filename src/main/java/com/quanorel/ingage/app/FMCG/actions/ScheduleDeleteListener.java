/*
 * Click handler that traces the tap and passes the captured title to the holder's deleteSchedule.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ScheduleDeleteListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    /**
     * Nothing is validated here. The title is cast to JsonSchedule only inside onClick, so a wrong
     * type fails on the first tap, not when the row is built.
     */
    ScheduleDeleteListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The title must be a JsonSchedule. Like RecurScheduleDeleteListener, a click calls
        // deleteSchedule.
        adapter.deleteSchedule((JsonSchedule) title);
    }
}

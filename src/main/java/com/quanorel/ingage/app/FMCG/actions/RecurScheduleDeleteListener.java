/*
 * Click handler that traces the tap and then asks the row holder to delete the schedule captured
 * at construction.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class RecurScheduleDeleteListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    /**
     * This is declared as JsonElementTitle, and the constructor does no check. A title that is not
     * a schedule only throws ClassCastException when the click fires.
     */
    final JsonElementTitle title;

    RecurScheduleDeleteListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The title must be a JsonSchedule. A click asks the holder to delete it.
        adapter.deleteSchedule((JsonSchedule) title);
    }
}

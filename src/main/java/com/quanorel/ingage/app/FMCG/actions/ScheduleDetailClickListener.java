/*
 * Opens the schedule detail screen for one schedule. The schedule object is passed as the schedule
 * extra, and the screen is started through the adapter's callback so its result returns with
 * request code 41.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;

class ScheduleDetailClickListener
        implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;
    final JsonSchedule schedule;

    ScheduleDetailClickListener(HomeAdapter.ItemViewHolder itemViewHolder, JsonSchedule jsonSchedule) {
        this.outer = itemViewHolder;
        this.schedule = jsonSchedule;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        Intent intent = new Intent(this.outer.adapter.context, ScheduleDetail.class);
        intent.putExtra("schedule", this.schedule);
        // Requires a non-null callback; unlike the plan status handler, there is no fallback to
        // the context.
        this.outer.adapter.callback.startActivityForResult(intent, 41);
    }
}

/*
 * Opens ScheduleDetail for one schedule row and passes the whole schedule object as an extra. It
 * uses request code 41, so the adapter's callback gets the result.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;

class ScheduleDetailClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonSchedule schedule;

    ScheduleDetailClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonSchedule schedule) {
        this.holder = holder;
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(holder.outer.context, ScheduleDetail.class);
        // Passing the schedule as an extra requires JsonSchedule to be serializable or parcelable.
        intent.putExtra("schedule", schedule);
        holder.outer.callback.startActivityForResult(intent, 41);
    }
}

package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanDetail;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * Opens VisitPlanDetail for a visit-plan row with request code 41, so the adapter's callback
 * receives the result.
 */
class VisitPlanDetailClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    VisitPlanDetailClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(holder.outer.context, VisitPlanDetail.class);
        // The row's title object is passed whole under the key "visitPlan", so it must be
        // serializable for the intent to carry it.
        intent.putExtra("visitPlan", title);
        holder.outer.callback.startActivityForResult(intent, 41);
    }
}

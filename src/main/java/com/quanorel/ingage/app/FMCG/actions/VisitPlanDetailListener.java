/*
 * Opens VisitPlanDetail for the tapped visit plan. It passes the title as the "visitPlan" extra
 * and asks for a result with request code 41.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanDetail;
import com.quanorel.ingage.app.FMCG.activity.work.VisitWorkList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class VisitPlanDetailListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    VisitPlanDetailListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = new Intent(adapter.adapter.context, VisitPlanDetail.class);
        intent.putExtra("visitPlan", title);
        // With no callback, the plan is opened from a VisitWorkList host; in every other case the
        // callback starts it. So the adapter needs either a callback or a VisitWorkList context.
        if (adapter.adapter.callback == null && adapter.adapter.context instanceof VisitWorkList) {
            ((VisitWorkList) adapter.adapter.context).startActivityForResult(intent, 41);
        } else {
            adapter.adapter.callback.startActivityForResult(intent, 41);
        }
    }
}

/*
 * Starts the delete of a visit plan when the delete entry of the plan's action menu is tapped: it
 * records the click event, then calls deletePlan on the owner held by the wrapping
 * VisitPlanDeleteClickListener.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteMenuClickListener implements OnClickListener {

    final VisitPlanDeleteClickListener owner;

    DeleteMenuClickListener(VisitPlanDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.owner.deletePlan();
    }

}

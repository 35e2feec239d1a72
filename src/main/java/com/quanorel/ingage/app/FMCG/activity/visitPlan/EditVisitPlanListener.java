/*
 * Opens VisitPlanCreate to edit the plan that the detail screen is showing, passing the current
 * schedule and waiting for a result.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditVisitPlanListener implements OnClickListener {

    final VisitPlanDetail detail;

    EditVisitPlanListener(VisitPlanDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(detail, VisitPlanCreate.class);

        // The schedule is whatever the detail screen currently holds; after a load or an earlier
        // edit this is the refreshed copy.
        intent.putExtra("visitPlan", detail.schedule);

        // Request code 41 is the case that VisitPlanDetail.onActivityResult handles. There it
        // reads the edited plan back from the "visitPlan" extra.
        detail.startActivityForResult(intent, 41);
    }

}

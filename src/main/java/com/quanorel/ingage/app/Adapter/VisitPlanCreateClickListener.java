/*
 * Menu entry that opens the visit-plan editor: it hides the activity's task-finish overlay and
 * bottom sheet if they are showing, then starts VisitPlanCreate for a result through the host's
 * callback.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanCreate;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;

class VisitPlanCreateClickListener implements View.OnClickListener {

    final CreateMenuClickListener outer;

    VisitPlanCreateClickListener(CreateMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The host's context must be an AsyncFragmentActivity, as it is cast to reach both
        // overlays.
        if (((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog != null && ((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) this.outer.host.context).taskFinishDialog.setVisibility(View.GONE);
        }

        if (((AsyncFragmentActivity) this.outer.host.context).bottomDialog != null && ((AsyncFragmentActivity) this.outer.host.context).bottomDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) this.outer.host.context).bottomDialog.setVisibility(View.GONE);
        }

        Intent intent = new Intent(this.outer.host.context, VisitPlanCreate.class);
        // Uses request code 41, the same value as the schedule, task and custom-delay launches.
        this.outer.host.callback.startActivityForResult(intent, 41);
    }
}

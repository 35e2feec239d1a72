/*
 * Handles the continue-submit button on the visit screen by reporting the click to the event
 * tracer and then having the activity check its required items.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContinueSubmitClickListener implements View.OnClickListener {

    ContinueSubmitClickListener(VisitMain visitmain) {
        activity = visitmain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.checkRequiredItems();
    }

    final VisitMain activity;
}

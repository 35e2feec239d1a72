/*
 * Handles the cancel button of the delete-visit dialog built by VisitDeleteClickListener; a click
 * is only reported to the event tracer.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {

    CancelClickListener(VisitDeleteClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
    }

    final VisitDeleteClickListener owner;
}

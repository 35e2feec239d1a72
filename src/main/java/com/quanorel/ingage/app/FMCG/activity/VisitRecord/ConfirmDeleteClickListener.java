/*
 * Handles the delete button of the dialog built by VisitDeleteClickListener and reaches the detail
 * screen through that listener.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDeleteClickListener implements View.OnClickListener {

    ConfirmDeleteClickListener(VisitDeleteClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // After the click is reported, the owning listener's activity performs the actual
        // deletion.
        owner.activity.deleteVisit();
    }

    final VisitDeleteClickListener owner;
}

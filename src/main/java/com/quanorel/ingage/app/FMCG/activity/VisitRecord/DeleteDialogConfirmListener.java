/*
 * Confirm-button handler for the dialog built by VisitDetailDeleteClickListener; after forwarding
 * the click, it calls deleteVisit on the VisitDetailMain held by that listener.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteDialogConfirmListener implements View.OnClickListener {
    final VisitDetailDeleteClickListener parent;

    DeleteDialogConfirmListener(VisitDetailDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.main.deleteVisit();
    }
}

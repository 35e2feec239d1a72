/*
 * Confirm-button handler for the bottom delete dialog: after passing the view to
 * NBSEventTrace.onClickEvent, it reaches VisitDetailMain through the parent listener and calls
 * deleteVisit.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDeleteDialogConfirmListener implements View.OnClickListener {

    final VisitDetailBottomDeleteClickListener parent;

    BottomDeleteDialogConfirmListener(VisitDetailBottomDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.main.deleteVisit();
    }
}

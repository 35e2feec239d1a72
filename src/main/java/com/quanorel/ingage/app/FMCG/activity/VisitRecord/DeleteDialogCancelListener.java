/*
 * Cancel-button handler for the dialog built by VisitDetailDeleteClickListener; it only forwards
 * the view to NBSEventTrace.onClickEvent and leaves the visit untouched.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteDialogCancelListener implements View.OnClickListener {
    final VisitDetailDeleteClickListener parent;

    DeleteDialogCancelListener(VisitDetailDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

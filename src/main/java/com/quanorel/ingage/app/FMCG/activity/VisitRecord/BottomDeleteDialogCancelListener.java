/*
 * Cancel-button handler for the dialog built by VisitDetailBottomDeleteClickListener; it only
 * passes the view to NBSEventTrace.onClickEvent and deletes nothing.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDeleteDialogCancelListener implements View.OnClickListener {

    final VisitDetailBottomDeleteClickListener parent;

    BottomDeleteDialogCancelListener(VisitDetailBottomDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

/*
 * Close button of the ApprovalStatus screen. It logs the click and finishes without returning a
 * result, so no selection is sent back from here.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StatusCloseListener implements View.OnClickListener {
    final ApprovalStatus status;

    StatusCloseListener(ApprovalStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        status.finish();
    }

}

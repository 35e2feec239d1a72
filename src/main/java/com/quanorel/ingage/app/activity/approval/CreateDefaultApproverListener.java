/*
 * Click listener for the ApprovalCreate screen. It first logs the click for event tracing, then
 * asks that screen to let the user pick an approver from its list.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateDefaultApproverListener implements View.OnClickListener {
    final ApprovalCreate create;

    CreateDefaultApproverListener(ApprovalCreate create) {
        this.create = create;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        create.chooseApproverFromList();
    }
}

/*
 * Logs each click, then asks the ApprovalTypes screen to choose an approver from its list;
 * TypesOtherApproverListener is the colleague-based counterpart.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TypesDefaultApproverListener implements View.OnClickListener {
    final ApprovalTypes types;

    TypesDefaultApproverListener(ApprovalTypes types) {
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Retry runs chooseApproverFromList again.
        types.chooseApproverFromList();
    }

}

/*
 * Logs each click, then has the ApprovalTypes screen choose an approver from colleagues, not from
 * its list as TypesDefaultApproverListener does.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TypesOtherApproverListener implements View.OnClickListener {
    final ApprovalTypes types;

    TypesOtherApproverListener(ApprovalTypes types) {
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Opens the approver choice from colleagues.
        types.chooseApproverFromColleagues();
    }

}

package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TypesSearchListener implements View.OnClickListener {
    final ApprovalTypes types;

    TypesSearchListener(ApprovalTypes types) {
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Search opens the approver choice from colleagues.
        types.chooseApproverFromColleagues();
    }

}

/*
 * Click listener that logs each click on its bound view, then forwards it to the ApprovalSelect
 * screen it was built with.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectDefaultApproverListener implements View.OnClickListener {
    final ApprovalSelect select;

    SelectDefaultApproverListener(ApprovalSelect select) {
        this.select = select;
    }

    /**
     * Confirm hands off to selectApproverFromList on the select screen.
     */
    @Override
    public void onClick(View v) {
        // The click is traced before the screen handles it.
        NBSEventTrace.onClickEvent(v);
        select.selectApproverFromList();
    }

}

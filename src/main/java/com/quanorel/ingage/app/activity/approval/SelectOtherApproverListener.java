/*
 * Click listener that logs each click, then calls selectApproverFromColleagues on its
 * ApprovalSelect screen, the colleague-based counterpart of SelectDefaultApproverListener.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectOtherApproverListener implements View.OnClickListener {
    final ApprovalSelect select;

    SelectOtherApproverListener(ApprovalSelect select) {
        this.select = select;
    }

    /**
     * Reset calls selectApproverFromColleagues; it does not clear a choice here.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // It holds no state of its own, so every click makes the same call.
        select.selectApproverFromColleagues();
    }

}

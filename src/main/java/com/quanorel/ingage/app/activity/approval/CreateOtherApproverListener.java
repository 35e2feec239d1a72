/*
 * Click listener that reports the click and then hands control to chooseApprover on the
 * ApprovalCreate screen it was built for.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*
 * 审批 create界面的 submitBT的回调
 */
final class CreateOtherApproverListener implements View.OnClickListener {
    final ApprovalCreate create;

    CreateOtherApproverListener(ApprovalCreate create) {
        this.create = create;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        create.chooseApprover();
    }

}

/*
 * Closes ObjectMain's loading dialog, which must exist since there is no null check, and then
 * starts the approval submission.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitApprovalClickListener implements View.OnClickListener {

    private final ObjectMain main;

    SubmitApprovalClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.loadingDialog.dismiss();
        main.submitApproval();
    }

}

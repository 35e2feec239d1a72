/*
 * Click listener for the confirm button of the dialog that ApprovalOperateResultCallback shows for
 * the approval213003 code. It holds that callback and reports the click to the instrumentation.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ApprovalOperateConfirmClickListener implements View.OnClickListener {
    final ApprovalOperateResultCallback callback;

    ApprovalOperateConfirmClickListener(ApprovalOperateResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

/*
 * Resend button of the submit-error dialog from CreateSubmitHandler. After logging the click for
 * event tracing, it calls submitApproval again on that handler's ApprovalCreate.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*
 * 按下提交请求对话框提交按钮的回调
 */
final class CreateSubmitRetryListener implements View.OnClickListener {
    final CreateSubmitHandler parent;

    CreateSubmitRetryListener(CreateSubmitHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.create.submitApproval();
    }

}

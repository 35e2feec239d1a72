/*
 * Resend button of the save-error dialog built by CreateResultHandler. After logging the click for
 * event tracing, it runs saveApplication again on that handler's ApprovalCreate.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 重新提交请求
 */
final class CreateRetryListener implements View.OnClickListener {
    final CreateResultHandler parent;

    CreateRetryListener(CreateResultHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.create.saveApplication();
    }

}

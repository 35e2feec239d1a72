/*
 * Close button of the ApprovalProcess screen. It logs the click for event tracing, then finishes
 * the activity without setting a result.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*
 * 审批流程页面“关闭”按钮的点击回调
 */
final class ProcessCloseListener implements View.OnClickListener {
    final ApprovalProcess process;

    ProcessCloseListener(ApprovalProcess process) {
        this.process = process;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        process.finish();
    }

}

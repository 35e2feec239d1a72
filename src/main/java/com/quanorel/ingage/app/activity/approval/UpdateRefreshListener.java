package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdateRefreshListener implements View.OnClickListener {
    final ApprovalUpdate update;

    UpdateRefreshListener(ApprovalUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Reloads the flow list from the start.
        update.takePicture();
    }

}

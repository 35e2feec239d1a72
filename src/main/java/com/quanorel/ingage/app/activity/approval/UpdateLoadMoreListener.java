package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdateLoadMoreListener implements View.OnClickListener {
    final ApprovalUpdate update;

    UpdateLoadMoreListener(ApprovalUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Fetches the next page of flows.
        update.pickPicture();
    }

}

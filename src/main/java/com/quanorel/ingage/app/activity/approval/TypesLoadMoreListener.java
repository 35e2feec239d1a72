package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TypesLoadMoreListener implements View.OnClickListener {
    final ApprovalTypes types;

    TypesLoadMoreListener(ApprovalTypes types) {
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Fetches the next page of types.
        types.pickPicture();
    }

}

package com.quanorel.ingage.app.activity.notice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MarkAllReadConfirmListener implements View.OnClickListener {
    final MarkAllReadClickListener parent;

    MarkAllReadConfirmListener(MarkAllReadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.fragment.markAllRead();
    }
}

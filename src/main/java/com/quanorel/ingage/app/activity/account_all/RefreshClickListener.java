package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Each tap rebuilds the detail views of the owning DetailInfomations.
 */
class RefreshClickListener implements View.OnClickListener {
    final DetailInfomations activity;

    RefreshClickListener(DetailInfomations activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.refreshDetailViews();
    }
}

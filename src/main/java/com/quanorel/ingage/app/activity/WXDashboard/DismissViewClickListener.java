/*
 * Click handler that reports the click to the event tracer and then hides the bottom dialog of
 * WXDashboardDetail by setting it to GONE.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissViewClickListener implements View.OnClickListener {
    final WXDashboardDetail detail;

    DismissViewClickListener(WXDashboardDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        detail.bottomDialog.setVisibility(View.GONE);
    }
}

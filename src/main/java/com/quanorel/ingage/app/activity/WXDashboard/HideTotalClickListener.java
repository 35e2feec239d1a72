/*
 * Click handler that reports the click to the event tracer and then hides the bottom dialog of
 * WxIndividualTotalXiaoQu by setting it to GONE.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideTotalClickListener implements View.OnClickListener {
    final WxIndividualTotalXiaoQu page;

    HideTotalClickListener(WxIndividualTotalXiaoQu page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        page.bottomDialog.setVisibility(View.GONE);
    }
}

/*
 * Click handler that passes the view to NBSEventTrace.onClickEvent and then hides the screen's
 * morePanel with GONE, so the panel also stops taking layout space.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideClickListener implements View.OnClickListener {
    final Transformation activity;

    HideClickListener(Transformation transformation) {
        this.activity = transformation;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.morePanel.setVisibility(View.GONE);
    }
}

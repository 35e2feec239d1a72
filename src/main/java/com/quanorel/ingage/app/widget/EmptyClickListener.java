/*
 * Only reports the tap to the NBSEventTrace instrumentation. Tapping a view wired to this listener
 * has no effect on the detail panel.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyClickListener implements View.OnClickListener {
    final BottomProductDetail detail;

    EmptyClickListener(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

/*
 * Reports the tap to the NBSEventTrace instrumentation and then always hides the product detail
 * panel with INVISIBLE, without checking the panel's visible field first.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {
    final BottomProductDetail detail;

    DismissClickListener(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.detail.setVisibility(View.INVISIBLE);
    }
}

/*
 * Hides the product detail panel on click, but only while the detail's visible field is true. The
 * test reads that field, not getVisibility(), so a panel shown while the field is false stays on
 * screen.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConditionalDismissClickListener implements View.OnClickListener {
    final BottomProductDetail detail;

    ConditionalDismissClickListener(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.detail.visible) {
            this.detail.setVisibility(View.INVISIBLE);
        }

    }
}

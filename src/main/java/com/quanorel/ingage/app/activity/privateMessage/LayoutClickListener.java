/*
 * Tapping the member layout leaves delete mode and redraws the layout; when delete mode is already
 * off, the click does nothing beyond the trace call.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LayoutClickListener implements View.OnClickListener {
    final PMMemberLayout layout;

    LayoutClickListener(PMMemberLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (layout.deleteMode) {
            layout.deleteMode = false;
            layout.refresh();
        }
    }
}

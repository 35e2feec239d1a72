/*
 * Click handler that only reports the tap to the NetworkBench event tracer, so a view can take
 * taps without acting on them.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BlankClickListener implements View.OnClickListener {
    final EntityList list;

    BlankClickListener(EntityList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Consumes the click without further action
        NBSEventTrace.onClickEvent(v);
    }
}

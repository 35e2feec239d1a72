/*
 * Click handler that only reports the click to the tracing agent; it keeps a MapCircumStore
 * reference but takes no action on it.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
    final MapCircumStore store;

    NoOpClickListener(MapCircumStore store) {
        this.store = store;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

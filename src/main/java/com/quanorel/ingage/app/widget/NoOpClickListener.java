/*
 * Records the click through NBSEventTrace and takes no other action, so neither the detail panel
 * nor its fields change when it fires.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
    final BottomProductDetail detail;

    NoOpClickListener(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

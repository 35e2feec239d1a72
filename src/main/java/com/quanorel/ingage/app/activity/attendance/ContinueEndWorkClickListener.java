/*
 * Confirm action of the early end-work dialog: it restarts the secondary location updates on the
 * activity held by the SignPointCallback, in the same stop-then-start order that SignPointCallback
 * itself uses.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContinueEndWorkClickListener implements View.OnClickListener {
    final SignPointCallback parent;

    ContinueEndWorkClickListener(SignPointCallback pointCallback) {
        parent = pointCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        parent.detail.stopSecondaryLocationUpdates();
        parent.detail.startSecondaryLocationUpdates();
    }
}

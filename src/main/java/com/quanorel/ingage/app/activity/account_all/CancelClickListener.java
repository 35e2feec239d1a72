/*
 * Click handler for the cancel button of the upgrade dialog built in VersionCheckCallback.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final VersionCheckCallback callback;

    CancelClickListener(VersionCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the tracing agent; the dialog's own dismissal is left to the
        // dialog helper.
        NBSEventTrace.onClickEvent(v);
    }
}

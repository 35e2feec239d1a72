/*
 * Click handler that reports the click to NBSEventTrace instrumentation and then asks PMDetail to
 * delete the selected messages.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteSelectedClickListener implements View.OnClickListener {
    final PMDetail detail;

    DeleteSelectedClickListener(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        detail.deleteSelected();
    }
}

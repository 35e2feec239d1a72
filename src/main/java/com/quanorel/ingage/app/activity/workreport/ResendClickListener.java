/*
 * Dialog button handler that records the click with NBSEventTrace and then submits the report
 * again through the activity of the ReportSubmitCallback that opened the dialog.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResendClickListener implements View.OnClickListener {
    final ReportSubmitCallback owner;

    ResendClickListener(ReportSubmitCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.activity.submitReport();
    }
}

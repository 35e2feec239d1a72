/*
 * Dialog button handler that records the click, saves the report as a draft through the owning
 * callback's activity, sets RESULT_OK with no result data and closes that activity.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveDraftClickListener implements View.OnClickListener {
    final ReportSubmitCallback owner;

    SaveDraftClickListener(ReportSubmitCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.activity.saveDraft();
        Intent intent = new Intent();
        intent.putExtra("operate", "draft");
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}

/*
 * Opens the Selected screen with an empty selection; the first argument is 14 when the app's
 * launch count is exactly 1 and 0 otherwise, while 4 and false are fixed.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.activity.others.Selected;

class RecordSelectClickListener implements View.OnClickListener {
    final RecordEditorActivity activity;

    RecordSelectClickListener(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (IngageApplication.getLaunchCount(activity) == 1) {
            Selected.startWithEmpty(activity, 14, 4, false);
        } else {
            Selected.startWithEmpty(activity, 0, 4, false);
        }

    }
}

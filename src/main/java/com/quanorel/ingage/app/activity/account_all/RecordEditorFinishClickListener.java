/*
 * Click handler that closes the record editor activity owning the click handler.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RecordEditorFinishClickListener implements View.OnClickListener {
    final RecordEditorActivity.ClickHandler handler;

    RecordEditorFinishClickListener(RecordEditorActivity.ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Calls finish directly, so no result is set here; whatever result the activity already
        // holds is what its caller receives.
        this.handler.activity.finish();
    }
}

/*
 * Click handler attached in the record editor that only reports the click to the tracing agent and
 * performs no other action.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RecordEditorNoopClickListener implements View.OnClickListener {
    final RecordEditorActivity.ClickHandler handler;

    RecordEditorNoopClickListener(RecordEditorActivity.ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

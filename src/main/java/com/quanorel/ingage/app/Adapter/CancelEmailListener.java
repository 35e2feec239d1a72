/*
 * Cancel entry of the email link menu; clicking it only records the event for tracing and starts
 * no further action.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelEmailListener implements View.OnClickListener {
    final EmailSpan span;

    CancelEmailListener(EmailSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

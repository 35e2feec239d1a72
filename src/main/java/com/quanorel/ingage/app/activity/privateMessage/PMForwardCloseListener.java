/*
 * Closes the forward screen when its close control is clicked, after reporting the click to the
 * event tracer.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMForwardCloseListener implements View.OnClickListener {
    final PMForward pmForward;

     PMForwardCloseListener(PMForward PMForward) {
        this.pmForward = PMForward;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        pmForward.finish();
    }
}

/*
 * Click handler that passes the clicked view to NBSEventTrace.onClickEvent and then closes the
 * Transformation screen by calling finish on it.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener {

    final Transformation activity;

    FinishClickListener(Transformation transformation) {
        this.activity = transformation;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}

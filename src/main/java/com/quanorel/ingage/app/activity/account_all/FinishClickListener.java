/*
 * Closes DetailInfomations on click without setting a result, after reporting the click to the
 * tracing hook.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener {
    final DetailInfomations activity;

    FinishClickListener(DetailInfomations activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }

}

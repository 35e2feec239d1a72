/*
 * Forwards a button click to the ObjectMain it was built with. The click is reported to
 * NBSEventTrace first, then submitCheck runs on main.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler that runs the submit check.
 */
class SubmitCheckClickListener implements View.OnClickListener {

    private final ObjectMain main;

    SubmitCheckClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.submitCheck();
    }

}

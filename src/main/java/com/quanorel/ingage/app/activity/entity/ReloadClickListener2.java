package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler that runs the submit check.
 */
class ReloadClickListener2 implements View.OnClickListener {

    private final ObjectMain main;

    ReloadClickListener2(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.submitCheck();
    }

}

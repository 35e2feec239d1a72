/*
 * Click listener built with an ObjectMain; its click handler only reports the clicked view to
 * NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitHintDismissListener implements View.OnClickListener {
    final ObjectMain main;

    VisitHintDismissListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

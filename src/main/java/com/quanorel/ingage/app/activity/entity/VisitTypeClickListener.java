/*
 * Starts a visit of the chosen type for the terminal held by the VisitTemplateCallback that
 * created this listener, with one listener per visit type button.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;

class VisitTypeClickListener implements View.OnClickListener {
    final VisitTemplateCallback callback;
    final JsonVisitType visitType;

    VisitTypeClickListener(VisitTemplateCallback visitTemplateCallback, JsonVisitType jsonVisitType) {
        this.callback = visitTemplateCallback;
        this.visitType = jsonVisitType;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // main and the terminal are read through the callback at tap time.
        this.callback.main.startVisit(this.visitType, this.callback.terminal);
    }
}

/*
 * Handles a tap on one visit type option: it records the click and asks the store held by the
 * VisitPrepareCallback to start a visit record for that type and the callback's terminal.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;

class VisitTypeClickListener implements View.OnClickListener {
    final VisitPrepareCallback prepare;
    final JsonVisitType visitType;

    VisitTypeClickListener(VisitPrepareCallback prepare, JsonVisitType visitType) {
        this.prepare = prepare;
        this.visitType = visitType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        prepare.store.startVisitRecord(visitType, prepare.terminal);
    }
}

/*
 * Button handler for one visit type in the schedule's bottom menu; a tap starts a visit of that
 * type at the terminal held by the VisitPrepareCallback that created it.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;

class VisitTypeClickListener implements View.OnClickListener {

    final VisitPrepareCallback parent;
    final JsonVisitType visitType;

    VisitTypeClickListener(VisitPrepareCallback parentCallback, JsonVisitType type) {
        this.parent = parentCallback;
        this.visitType = type;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.schedule.startVisit(visitType, parent.terminal);
    }
}

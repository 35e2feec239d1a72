/*
 * Menu entry listener that VisitPrepareCallback builds for one visit type. A click starts that
 * visit on the owning VisitWorkList, for the terminal the callback was created with.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;

class VisitTypeClickListener implements View.OnClickListener {
    final VisitPrepareCallback parent;
    final JsonVisitType type;

     VisitTypeClickListener(VisitPrepareCallback visitpreparecallback, JsonVisitType jsonvisittype) {
        parent = visitpreparecallback;
        type = jsonvisittype;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        parent.owner.startVisit(type, parent.terminal);
    }
}

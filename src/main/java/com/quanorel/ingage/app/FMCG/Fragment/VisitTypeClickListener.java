/*
 * One instance per bottom-dialog button. On click it reports the view to NBSEventTrace and starts
 * a visit of its visit type for the terminal the template request was made for.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;

class VisitTypeClickListener implements View.OnClickListener {
    final VisitTemplateCallback parent;
    final JsonVisitType visitType;

    VisitTypeClickListener(VisitTemplateCallback visitTemplateCallback, JsonVisitType jsonVisitType) {
        parent = visitTemplateCallback;
        visitType = jsonVisitType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.fragment.startVisit(visitType, parent.terminal);
    }
}

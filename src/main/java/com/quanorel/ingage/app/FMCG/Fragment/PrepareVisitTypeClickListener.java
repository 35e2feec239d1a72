/*
 * One button of the visit-type choice built by VisitPrepareLoadCallback. Clicking it starts a
 * visit of its type at the terminal that callback was created for.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;

class PrepareVisitTypeClickListener implements View.OnClickListener {
    final VisitPrepareLoadCallback parent;
    final JsonVisitType type;

    PrepareVisitTypeClickListener(VisitPrepareLoadCallback parent, JsonVisitType type) {
        this.parent = parent;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.owner.startVisit(type, parent.terminal);
    }
}

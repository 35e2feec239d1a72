/*
 * Click handler tied to a VisitPrepare screen; it only forwards the view to
 * NBSEventTrace.onClickEvent and takes no other action.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitPrepareClickListener implements View.OnClickListener {

    final VisitPrepare prepare;

    VisitPrepareClickListener(VisitPrepare prepare) {
        this.prepare = prepare;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

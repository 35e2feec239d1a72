/*
 * Click handler built with ObjectMain and a visit record id; each tap traces the view, then
 * launches VisitMain from ObjectMain with that id attached.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;

/**
 * Opens the visit screen for an existing record id, with the visit_finish_running extra set to
 * true.
 */
class RunningVisitListener implements View.OnClickListener {
    final ObjectMain main;
    final long visitRecordId;

    RunningVisitListener(ObjectMain main, long visitRecordId) {
        this.main = main;
        this.visitRecordId = visitRecordId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.main, VisitMain.class);
        intent.putExtra("visit_finish_running", true);
        // The id is stored as a long under visitRecordId, so the receiver must read it with a long
        // getter such as getLongExtra to get it back.
        intent.putExtra("visitRecordId", this.visitRecordId);
        this.main.startActivity(intent);
    }
}

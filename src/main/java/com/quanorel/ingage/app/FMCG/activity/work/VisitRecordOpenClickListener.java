/*
 * Opens VisitMain for one existing visit record. It passes the record id under visitRecordId and
 * sets visit_finish_running to true. The id is fixed when the listener is built, so each record
 * needs its own instance.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;

class VisitRecordOpenClickListener implements View.OnClickListener {
    final VisitWorkList owner;
    final long recordId;

     VisitRecordOpenClickListener(VisitWorkList visitworklist, long l) {
        owner = visitworklist;
        recordId = l;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(owner, VisitMain.class);
        intent.putExtra("visit_finish_running", true);
        intent.putExtra("visitRecordId", recordId);
        owner.startActivity(intent);
    }
}

/*
 * Opens VisitMain to finish a running visit, passing visit_finish_running true and the visit
 * record id given at construction.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;

class VisitFinishClickListener implements View.OnClickListener {
    final AccountFragment owner;
    /**
     * Fixed at construction, so each listener instance always opens the same record.
     */
    final long visitRecordId;

    VisitFinishClickListener(AccountFragment owner, long visitRecordId) {
        this.owner = owner;
        this.visitRecordId = visitRecordId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(owner.activity, VisitMain.class);
        intent.putExtra("visit_finish_running", true);
        intent.putExtra("visitRecordId", visitRecordId);
        owner.startActivity(intent);

    }
}

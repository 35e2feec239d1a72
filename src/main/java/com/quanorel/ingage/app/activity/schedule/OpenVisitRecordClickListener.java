/*
 * Opens the visit record screen for the one record id fixed at construction, with
 * visit_finish_running set to true, starting it from the schedule activity.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;

class OpenVisitRecordClickListener implements View.OnClickListener {

    final Schedule schedule;
    final long visitRecordId;

    OpenVisitRecordClickListener(Schedule parent, long recordId) {
        this.schedule = parent;
        this.visitRecordId = recordId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The schedule activity is both the Intent's context and the one that starts VisitMain.
        Intent intent = new Intent(schedule, VisitMain.class);
        intent.putExtra("visit_finish_running", true);
        intent.putExtra("visitRecordId", visitRecordId);
        schedule.startActivity(intent);
    }
}

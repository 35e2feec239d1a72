/*
 * On click, it leaves VisitPrepare for VisitMain, passing the record id and the
 * visit_finish_running flag set to true, then closes the prepare screen.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitPrepareFinishListener implements View.OnClickListener {

    final VisitPrepare prepare;

    final long recordId;

    VisitPrepareFinishListener(VisitPrepare prepare, long recordId) {
        this.prepare = prepare;
        this.recordId = recordId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent=new Intent(prepare,VisitMain.class);
        intent.putExtra("visit_finish_running",true);
        intent.putExtra("visitRecordId",recordId);
        prepare.startActivity(intent);

        // Finishing after startActivity takes VisitPrepare off the back stack, so Back from
        // VisitMain does not return here.
        prepare.finish();
    }
}

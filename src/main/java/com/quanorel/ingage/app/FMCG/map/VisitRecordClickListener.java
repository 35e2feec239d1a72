/*
 * Opens VisitMain for one visit record, using the MapCircumStore as the launching Context and
 * passing the record id plus a visit_finish_running flag set to true as Intent extras.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;

class VisitRecordClickListener implements View.OnClickListener {
    final MapCircumStore store;
    final long visitRecordId;

    VisitRecordClickListener(MapCircumStore store, long visitRecordId) {
        this.store = store;
        this.visitRecordId = visitRecordId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(store,VisitMain.class);
        intent.putExtra("visit_finish_running",true);
        intent.putExtra("visitRecordId",visitRecordId);
        store.startActivity(intent);
    }
}

/*
 * Click listener bound to one visit record id at construction. On click it reports the view to
 * NBSEventTrace and opens VisitMain with that id and visit_finish_running set to true.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;

class VisitRecordClickListener implements View.OnClickListener {
    final FmcgChartHomeFragment fragment;
    /**
     * Fixed per listener, so each row needs its own instance.
     */
    final long visitRecordId;

    VisitRecordClickListener(FmcgChartHomeFragment homeFragment, long l) {
        fragment = homeFragment;
        visitRecordId = l;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(fragment.activity, VisitMain.class);
        intent.putExtra("visit_finish_running", true);
        intent.putExtra("visitRecordId", visitRecordId);
        fragment.startActivity(intent);
    }
}

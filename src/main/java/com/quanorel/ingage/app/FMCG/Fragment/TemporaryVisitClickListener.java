/*
 * Opens FMCGTemporaryVisit with the visit chart's favorite as the value extra and fmcg_versions
 * set to true. fragment.visitChart must already be set, which DashboardChartCallback does for
 * chart type 1.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.performance.FMCGTemporaryVisit;

class TemporaryVisitClickListener implements View.OnClickListener {
    final FmcgChartHomeFragment fragment;

    TemporaryVisitClickListener(FmcgChartHomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(fragment.activity, FMCGTemporaryVisit.class);
        intent.putExtra("value", fragment.visitChart.favorite);
        intent.putExtra("fmcg_versions", true);
        fragment.startActivity(intent);
    }
}

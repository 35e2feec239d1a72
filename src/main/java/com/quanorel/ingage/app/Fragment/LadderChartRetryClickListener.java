/*
 * Retry handler for the ladder chart. It hides the ladder's no-network layout, shows its loading
 * layout and reloads the chart for the current period with the saved value;
 * PerformanceChartCallback hides the loading layout again.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LadderChartRetryClickListener implements View.OnClickListener {
    final ViewPerformance performance;

    LadderChartRetryClickListener(ViewPerformance performance) {
        this.performance = performance;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        performance.noNetworkLayout3.setVisibility(View.GONE);
        performance.ladderLoadingLayout.setVisibility(View.VISIBLE);
        performance.loadLadderChart(performance.currentPeriod, performance.savedValue);
    }
}

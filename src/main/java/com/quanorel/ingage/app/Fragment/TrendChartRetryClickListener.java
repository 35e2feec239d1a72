/*
 * Retry handler for the goal trend section. It hides noNetworkLayout1, shows the trend loading
 * layout and reloads the trend chart for the current period; PerformanceRateCallback hides the
 * loading layout again.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TrendChartRetryClickListener implements View.OnClickListener {
    final ViewPerformance performance;

    TrendChartRetryClickListener(ViewPerformance performance) {
        this.performance = performance;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        performance.noNetworkLayout1.setVisibility(View.GONE);
        performance.trendLoadingLayout.setVisibility(View.VISIBLE);
        performance.loadTrendChart(performance.currentPeriod);
    }
}

/*
 * Retry handler for the trend map section. It hides noNetworkLayout2, shows the trend map loading
 * layout and reloads the market trend map for the current period; PerformanceTargetCallback hides
 * the loading layout again.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TrendMapRetryClickListener implements View.OnClickListener {
    final ViewPerformance performance;

    TrendMapRetryClickListener(ViewPerformance performance) {
        this.performance = performance;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        performance.noNetworkLayout2.setVisibility(View.GONE);
        performance.trendMapLoadingLayout.setVisibility(View.VISIBLE);
        performance.loadMarketTrendMap(performance.currentPeriod);
    }
}

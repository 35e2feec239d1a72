/*
 * Retry handler for the ranking section. It hides noNetworkLayout4, shows the ranking loading
 * layout and reloads the ranking for the current period; PerformanceRankCallback hides the loading
 * layout again.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RankingRetryClickListener implements View.OnClickListener {
    final ViewPerformance performance;

    RankingRetryClickListener(ViewPerformance performance) {
        this.performance = performance;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        performance.noNetworkLayout4.setVisibility(View.GONE);
        performance.rankingLoadingLayout.setVisibility(View.VISIBLE);
        performance.loadRanking(performance.currentPeriod);
    }
}

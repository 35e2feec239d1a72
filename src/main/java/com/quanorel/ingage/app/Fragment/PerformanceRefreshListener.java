/*
 * Pull-to-refresh handler for the performance page. It ends the refresh animation at once, resets
 * the retry counter, and hides the no-data layout, all four no-network layouts and all five
 * content sections. It then rebuilds the page through bindPerformance.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.core.widget.ManualListView;

class PerformanceRefreshListener implements ManualListView.OnRefreshListener {
    final ViewPerformance performance;
    final Context context;
    final HomeFragment fragment;

    PerformanceRefreshListener(ViewPerformance performance, Context context, HomeFragment fragment) {
        this.performance = performance;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        performance.listView.onRefreshComplete();
        // Resets requestRetryCount to zero so counts from earlier loads do not carry into this
        // one.
        performance.requestRetryCount = 0;
        performance.noDataLayout.setVisibility(View.GONE);
        performance.noNetworkLayout1.setVisibility(View.GONE);
        performance.noNetworkLayout2.setVisibility(View.GONE);
        performance.noNetworkLayout3.setVisibility(View.GONE);
        performance.noNetworkLayout4.setVisibility(View.GONE);
        // Sections are hidden before reloading; the load callbacks show them again as their data
        // arrives.
        performance.goalLayout.setVisibility(View.GONE);
        performance.ladderSumLayout.setVisibility(View.GONE);
        performance.trendMapLayout.setVisibility(View.GONE);
        performance.ladderLayout.setVisibility(View.GONE);
        performance.rankingLayout.setVisibility(View.GONE);
        performance.bindPerformance(context, fragment);
    }
}

/*
 * Receives the goal summary response for ViewPerformance. An scode of "0" parses the summary,
 * hides the trend loading layout and noNetworkLayout1, and binds the summary with its currency
 * unit. Any other scode is shown as a short toast. Either way, trendLoading is cleared and the
 * list is refreshed.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PerformanceRateCallback extends ResultHandler {
    final ViewPerformance performance;

    PerformanceRateCallback(ViewPerformance performance, Context ctx) {
        super(ctx);
        this.performance = performance;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonTrendMaps trendMaps = (JsonTrendMaps) json;
        if ("0".equals(trendMaps.scode)) {
            performance.parseGoalSummary(trendMaps);
            performance.trendLoadingLayout.setVisibility(View.GONE);
            performance.noNetworkLayout1.setVisibility(View.GONE);
            performance.bindGoalSummary(getContext(), performance.pageHost, trendMaps.currencyUnit);

        } else {
            // The scode itself is used as the string resource name of the message.
            String message = StringResources.getStringByName(getContext(), trendMaps.scode);
            LabelUtils.makeLabelToast(getContext(), message, Toast.LENGTH_SHORT).show();
        }

        performance.trendLoading = false;
        performance.refreshList();
    }

    @Override
    protected void onErrorHandled() {
        performance.trendLoadingLayout.setVisibility(View.GONE);
        performance.trendLoading = false;
        performance.noNetworkLayout1.setVisibility(View.VISIBLE);
        performance.refreshList();
    }

    @Override
    protected void handleError(JsonElement json) {
        // Routes handled server errors to the same path as failures, so both end with
        // noNetworkLayout1 visible and trendLoading cleared.
        onErrorHandled();
    }
}

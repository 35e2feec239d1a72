/*
 * Receives the ladder chart response for ViewPerformance. An scode of "0" parses the ladder data,
 * hides the loading and no-network layouts and draws the chart with its title prefix, entity types
 * and currency unit. Any other scode is shown as a short toast. Either way, ladderLoading is
 * cleared and the list is refreshed.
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

class PerformanceChartCallback extends ResultHandler {
    final ViewPerformance performance;

    PerformanceChartCallback(ViewPerformance performance, Context ctx) {
        super(ctx);
        this.performance = performance;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonTrendMaps trendMaps = (JsonTrendMaps) json;
        if ("0".equals(trendMaps.scode)) {
            performance.parseLadder(trendMaps);
            performance.ladderLoadingLayout.setVisibility(View.GONE);
            performance.noNetworkLayout3.setVisibility(View.GONE);
            performance.showLadderChart(getContext(), performance.pageHost, trendMaps.titlePrefix, trendMaps.entityTypes, trendMaps.currencyUnit);

        } else {
            // The scode itself is used as the string resource name of the message.
            String message = StringResources.getStringByName(getContext(), trendMaps.scode);
            LabelUtils.makeLabelToast(getContext(), message, Toast.LENGTH_SHORT).show();
        }
        performance.ladderLoading = false;
        performance.refreshList();
    }

    @Override
    protected void onErrorHandled() {
        performance.ladderLoadingLayout.setVisibility(View.GONE);
        performance.ladderLoading = false;
        performance.noNetworkLayout3.setVisibility(View.VISIBLE);
        performance.refreshList();
    }

    @Override
    protected void handleError(JsonElement json) {
        // Routes handled server errors to the same path as failures, so both end with
        // noNetworkLayout3 visible and ladderLoading cleared.
        onErrorHandled();
    }
}

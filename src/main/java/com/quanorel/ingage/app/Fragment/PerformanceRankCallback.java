/*
 * Receives the ranking response for ViewPerformance. An scode of "0" parses the ranking items,
 * hides the ranking loading and no-network layouts and shows the ranking with its title prefix and
 * currency unit. Any other scode is shown as a short toast. Either way, rankingLoading is cleared
 * and the list is refreshed.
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

class PerformanceRankCallback extends ResultHandler {
    final ViewPerformance performance;

    PerformanceRankCallback(ViewPerformance performance, Context ctx) {
        super(ctx);
        this.performance = performance;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonTrendMaps trendMaps = (JsonTrendMaps) json;
        if ("0".equals(trendMaps.scode)) {
            performance.parseRankingItems(trendMaps);
            performance.rankingLoadingLayout.setVisibility(View.GONE);
            performance.noNetworkLayout4.setVisibility(View.GONE);
            performance.showRanking(getContext(), performance.pageHost, trendMaps.titlePrefix, trendMaps.currencyUnit);

        } else {
            // The scode itself is used as the string resource name of the message.
            String message = StringResources.getStringByName(getContext(), trendMaps.scode);
            LabelUtils.makeLabelToast(getContext(), message, Toast.LENGTH_SHORT).show();
        }
        performance.rankingLoading = false;
        performance.refreshList();
    }

    @Override
    protected void onErrorHandled() {
        performance.rankingLoadingLayout.setVisibility(View.GONE);
        performance.rankingLoading = false;
        performance.noNetworkLayout4.setVisibility(View.VISIBLE);
        performance.refreshList();
    }

    @Override
    protected void handleError(JsonElement json) {
        // Routes handled server errors to the same path as failures, so both end with
        // noNetworkLayout4 visible and rankingLoading cleared.
        onErrorHandled();
    }
}

package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Result handler for the trend map section, the second of the ViewPerformance sections.
 */
class PerformanceTargetCallback extends ResultHandler {
    final ViewPerformance performance;

    PerformanceTargetCallback(ViewPerformance performance, Context ctx) {
        super(ctx);
        this.performance = performance;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonTrendMaps trendMaps = (JsonTrendMaps) json;
        // An scode of "0" means success. Any other code is used as a string resource name for a
        // short toast, and the loading layout is left unchanged.
        if ("0".equals(trendMaps.scode)) {
            performance.parseTrendMapItems(trendMaps);
            performance.trendMapLoadingLayout.setVisibility(View.GONE);
            performance.noNetworkLayout2.setVisibility(View.GONE);
            performance.showTrendMap(getContext(), performance.pageHost, trendMaps.titlePrefix, trendMaps.currencyUnit);

        } else {
            String message = StringResources.getStringByName(getContext(), trendMaps.scode);
            LabelUtils.makeLabelToast(getContext(), message, Toast.LENGTH_SHORT).show();
        }

        // type2Loaded is cleared on every outcome before refreshList.
        performance.trendMapLoading = false;
        performance.refreshList();
    }

    @Override
    protected void onErrorHandled() {
        performance.trendMapLoadingLayout.setVisibility(View.GONE);
        performance.trendMapLoading = false;
        performance.noNetworkLayout2.setVisibility(View.VISIBLE);
        performance.refreshList();
    }

    @Override
    protected void handleError(JsonElement json) {
        // Server errors share the network error path and show noNetworkLayout2.
        onErrorHandled();
    }
}

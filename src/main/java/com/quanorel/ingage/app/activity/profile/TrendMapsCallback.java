/*
 * Handles the trend-chart response. The page tracks chartDone, ladderDone and actionsDone. This
 * handler ends the pull-to-refresh only when all three are true, then resets them to false. On
 * success the quota is parsed and the overview chart drawn; a non-zero scode only hides the
 * spinner and shows a toast.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 加载趋势图数据的callback
 */
class TrendMapsCallback extends ResultHandler {

    final ProfileHomePage page;

    TrendMapsCallback(ProfileHomePage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonTrendMaps jtm = (JsonTrendMaps) result;
        if ("0".equals(jtm.scode)) {
            page.chartDone = true;
            // chartDone was just set, so the other two flags decide. If ladderDone is true but
            // actionsDone is false, the refresh stays open and chartDone remains true.
            if (page.chartDone && page.ladderDone && page.actionsDone) {
                page.feedList.onRefreshComplete();
                page.chartDone = false;
                page.ladderDone = false;
                page.actionsDone = false;
            }
            page.parseQuota(jtm);
            page.chartLoading.setVisibility(View.GONE);
            page.noNetworkLayout.setVisibility(View.GONE);
            page.showOverviewChart(jtm.entityTypes, jtm.currencyUnit);
        } else {
            page.chartLoading.setVisibility(View.GONE);
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), jtm.scode), 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // A failure still sets chartDone, so the combined refresh can complete; the no-network
        // layout is then shown.
        page.chartDone = true;
        if (page.chartDone && page.ladderDone && page.actionsDone) {
            page.feedList.onRefreshComplete();
            page.chartDone = false;
            page.ladderDone = false;
            page.actionsDone = false;
        }
        page.chartLoading.setVisibility(View.GONE);
        page.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleError(JsonElement result) {
        // Any error result passed here takes the same path as onErrorHandled, including setting
        // chartDone and showing the no-network layout.
        onErrorHandled();
    }
}

/*
 * Handles the reply to a paged entity request on the BigClientsRankingTop10 screen. It appends
 * rows to that screen's chartTitles and replaces its uid map for users. The saved URL lets the
 * reply be compared with the user currently picked on the chart.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class BigClientsEntitiesCallback extends ResultHandler {
    final String cacheKey;
    final BigClientsRankingTop10 top;
    final Url url;

    BigClientsEntitiesCallback(BigClientsRankingTop10 top, Context context, String cacheKey, Url url) {
        super(context);
        this.top = top;
        this.cacheKey = cacheKey;
        this.url = url;
    }

    @Override
    protected void onSuccess(JsonElement content) {
        JsonChartEntityList json = (JsonChartEntityList) content;
        if ("0".equals(json.scode)) {
            this.top.putFlag(this.cacheKey);
            // A reply for a user other than chartUser is ignored outright; unlike the activation
            // callback, the adapter state is not touched.
            if (this.top.chartUser == null || !this.top.chartUser.uid.equals(this.url.get("uid"))) {
                return;
            }
            if (this.top.pageNo == 1) {
                this.top.chartTitles.clear();
            }
            // The uid map from this reply replaces the ranking adapter's previous map before the
            // new rows are added.
            this.top.rankingAdapter.usersByUid = json.users;
            this.top.chartTitles.addAll(json.entities);
            this.top.adapter.updateState(true);
            if (json.entities.size() >= 5) {
                this.top.adapter.setState(0);
            } else {
                this.top.adapter.setState(2);
            }
        } else {
            LabelUtils.makeLabelToast(this.top, StringResources.getStringByName(getContext(), json.scode), 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // On failure the page number goes back by one and the adapter returns to state 0.
        BigClientsRankingTop10 bigClientsRankingTop10 = this.top;
        bigClientsRankingTop10.pageNo--;
        this.top.adapter.setState(0);
    }
}

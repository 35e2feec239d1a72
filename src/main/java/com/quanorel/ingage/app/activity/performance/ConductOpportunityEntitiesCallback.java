/*
 * Handles the reply to a paged opportunity request on the ConductOpportunityTop10 screen. It adds
 * the returned rows to that screen's chartTitles and updates its loadCount from them. The stored
 * URL lets the reply be matched to the user who is still selected.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ConductOpportunityEntitiesCallback extends ResultHandler {
    final String cacheKey;
    final ConductOpportunityTop10 top;
    final Url url;

    ConductOpportunityEntitiesCallback(ConductOpportunityTop10 top, Context context, String cacheKey, Url url) {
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
            // A reply for a different user, or for a cleared selection, is discarded without
            // touching the list or the adapter.
            if (this.top.selectedUser == null || !this.top.selectedUser.uid.equals(this.url.get("uid"))) {
                return;
            }
            if (this.top.page == 1) {
                this.top.chartTitles.clear();
            }
            // Updates loadCount once per entity, combining that entity's winRate with the running
            // value and passing the result through its string form and Integer.parseInt. An empty
            // reply leaves loadCount unchanged.
            int i = 0;
            while (i < json.entities.size()) {
                ConductOpportunityTop10 conductOpportunityTop10 = this.top;
                int loadCount = this.top.loadCount;
                conductOpportunityTop10.loadCount = Integer.parseInt("" + (json.entities.get(i).winRate + loadCount));
                i++;
            }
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
        // A failed request steps the page back by one and resets the adapter to state 0.
        ConductOpportunityTop10 conductOpportunityTop10 = this.top;
        conductOpportunityTop10.page--;
        this.top.adapter.setState(0);
    }
}

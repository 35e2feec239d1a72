/*
 * Handles the reply to a paged request for one user's chart entities on the ActivationPK screen.
 * It merges the returned rows into that screen's shared chartTitles list and its adapter. The
 * request URL is kept so that the reply can be matched against the user who is selected now.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonChartEntitiesPK;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActivationEntitiesCallback extends ResultHandler {
    final String cacheKey;
    final ActivationPK activationPk;
    final Url url;

    ActivationEntitiesCallback(ActivationPK activationPk, Context context, String cacheKey, Url url) {
        super(context);
        this.activationPk = activationPk;
        this.cacheKey = cacheKey;
        this.url = url;
    }

    @Override
    protected void onSuccess(JsonElement content) {
        JsonChartEntitiesPK json = (JsonChartEntitiesPK) content;
        // A scode of "0" means success. Any other code is used as a string resource name, and that
        // text is shown in a toast.
        if ("0".equals(json.scode)) {
            this.activationPk.putFlag(this.cacheKey);
            // Drops a reply whose uid no longer matches the selected user, so a slow response for
            // an earlier pick cannot fill the list.
            if (this.activationPk.selectedUser == null || !this.activationPk.selectedUser.uid.equals(this.url.get("uid"))) {
                this.activationPk.adapter.setState(2);
                return;
            }
            // Page 1 replaces the list; any later page is appended.
            if (this.activationPk.pageNumber == 1) {
                this.activationPk.chartTitles.clear();
            }
            this.activationPk.chartTitles.addAll(json.entities);
            this.activationPk.adapter.updateState(true);
            if (json.entities.size() >= 5) {
                this.activationPk.adapter.setState(0);
            } else {
                this.activationPk.adapter.setState(2);
            }
        } else {
            LabelUtils.makeLabelToast(this.activationPk, StringResources.getStringByName(getContext(), json.scode), 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // Only the page counter is stepped back here; unlike the other entity callbacks, the
        // adapter state is left as it was.
        this.activationPk.pageNumber--;
    }
}

/*
 * Stores the individual totals response on WxIndividualTotalXiaoQu and refreshes its data area. An
 * OK result removes the old views, then either shows the no-result layout when xuaoqus is empty or
 * calls loadAll. Any other result shows a toast whose text is the string resource named by scode.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWxIndividualAllDatas;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class IndividualDatasCallback extends ResultHandler {

    final WxIndividualTotalXiaoQu page;

    IndividualDatasCallback(WxIndividualTotalXiaoQu context,Context demincontext) {
        super(demincontext);
        this.page = context;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        page.allData = (JsonWxIndividualAllDatas) result;
        if (page.allData.isResultOk()) {
            page.noResultLayout.setVisibility(View.GONE);
            // Old views are removed before the check, so an empty response leaves only the
            // no-result layout showing.
            page.dataLayout.removeAllViews();
            if (page.allData.xuaoqus.size() == 0) {
                page.noResultLayout.setVisibility(View.VISIBLE);
            } else {
                page.loadAll();
            }
        } else {
            LabelUtils.makeLabelToast(page, StringResources.getStringByName(this.getContext(), page.allData.scode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}

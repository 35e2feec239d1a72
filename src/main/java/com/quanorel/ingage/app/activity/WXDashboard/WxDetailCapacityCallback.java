/*
 * Handles the capacity response for WXDashboardDetail. On success it hides the loading view and
 * removes old rows. An OK result shows the list and builds rows with addCapacityViews. The scode
 * "wanxue001" sets listHidden and shows a fixed message, and any other code shows a toast named by
 * scode.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWxDetailCapacitys;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WxDetailCapacityCallback extends ResultHandler {
    final WXDashboardDetail detail;

    WxDetailCapacityCallback(WXDashboardDetail context, Context deminContext) {
        super(deminContext);
        this.detail = context;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        detail.capacityData = (JsonWxDetailCapacitys) result;
        detail.capacityLoadingView.setVisibility(View.GONE);
        detail.capacityListLayout.removeAllViews();
        if (detail.capacityData.isResultOk()) {
            detail.capacityListLayout.setVisibility(View.VISIBLE);
            detail.noResultCapacityLayout.setVisibility(View.GONE);
            detail.addCapacityViews();
        } else {
            if (detail.capacityData.scode.equals("wanxue001")) {
                // WxDetailJobsCallback reads listHidden and keeps the work list hidden even when
                // jobs load fine.
                detail.listHidden = true;
                // With workSelected both capacity panels are hidden; otherwise the no-result panel
                // is shown.
                if (detail.workSelected) {
                    detail.capacityListLayout.setVisibility(View.GONE);
                    detail.noResultCapacityLayout.setVisibility(View.GONE);
                } else {
                    detail.capacityListLayout.setVisibility(View.GONE);
                    detail.noResultCapacityLayout.setVisibility(View.VISIBLE);
                }
                detail.noResultText.setText(LabelUtils.getLabelFromApp(R.string.wanxue001));
            } else {
                LabelUtils.makeLabelToast(detail, StringResources.getStringByName(this.getContext(),
                        detail.capacityData.scode), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // A failed request hides both the list and the loading view, so no capacity content stays
        // on screen.
        detail.capacityListLayout.setVisibility(View.GONE);
        detail.capacityLoadingView.setVisibility(View.GONE);
    }
}

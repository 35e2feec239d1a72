/*
 * Handles the jobs response for WXDashboardDetail. It hides the loading view, removes old rows
 * and, on an OK result, builds rows with addWorkViews. The work list is shown only if the work tab
 * is selected and the capacity response did not set listHidden. The scode "wanxue002" shows the
 * no-result panel with a fixed message, and any other code shows a toast named by scode.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWxDetailJobs;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WxDetailJobsCallback extends ResultHandler {
    final WXDashboardDetail detail;

    WxDetailJobsCallback(WXDashboardDetail context, Context deminContext) {
        super(deminContext);
        this.detail = context;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        detail.jobData = (JsonWxDetailJobs) result;
        detail.workLoadingView.setVisibility(View.GONE);
        detail.workListLayout.removeAllViews();
        if (detail.jobData.isResultOk()) {
            // Showing the work list hides the capacity list, so only one list is visible; rows are
            // still built while the work list is hidden.
            if (detail.workSelected && !detail.listHidden) {
                detail.workListLayout.setVisibility(View.VISIBLE);
                detail.capacityListLayout.setVisibility(View.GONE);
            } else {
                detail.workListLayout.setVisibility(View.GONE);
            }
            detail.noResultWorkLayout.setVisibility(View.GONE);
            detail.addWorkViews();
        } else {
            if (detail.jobData.scode.equals("wanxue002")) {
                detail.workListLayout.setVisibility(View.GONE);
                detail.noResultWorkLayout.setVisibility(View.VISIBLE);
                detail.noResultWorkText.setText(LabelUtils.getLabelFromApp(R.string.wanxue002));
            } else {
                LabelUtils.makeLabelToast(detail, StringResources.getStringByName(this.getContext(),
                        detail.jobData.scode), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // Only the loading view is hidden; the work list and the no-result panel keep their
        // current visibility.
        detail.workLoadingView.setVisibility(View.GONE);
    }
}

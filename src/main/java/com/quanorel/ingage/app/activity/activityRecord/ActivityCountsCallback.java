/*
 * Handles the reply to an activity-counts request for ActivityList. On success it marks the
 * request in pendingRequests, stores and charts the counts, refreshes the filter bar, and hides
 * the loading and content views in favour of the chart layout. On an error whose errorType is 2 it
 * shows the loading area with a connection-error text instead of the charts. Any other error
 * leaves the screen as it is.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActivityCounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActivityCountsCallback extends ResultHandler {
    final ActivityList activityList;
    final View content;
    final View loading;
    final Url url;

    ActivityCountsCallback(ActivityList activityList, Context context, Url url, View view, View view2) {
        super(context);
        this.activityList = activityList;
        this.url = url;
        this.loading = view;
        this.content = view2;
    }

    @Override // com.quanorel.ingage.core.activity.task.ResultHandler
    protected void onSuccess(JsonElement jsonElement) {
        // The key is the URL's string form, so two requests with equal parameters share one entry.
        this.activityList.pendingRequests.put(this.url.toString(), true);
        this.activityList.activityCounts = (JsonActivityCounts) jsonElement;
        this.activityList.showActivityCharts(this.activityList.activityCounts);
        this.activityList.updateFilterUi();
        this.loading.setVisibility(View.GONE);
        this.content.setVisibility(View.GONE);
        this.activityList.chartLayout.setVisibility(View.VISIBLE);
    }

    @Override // com.quanorel.ingage.core.activity.task.ResultHandler
    protected void onErrorHandled() {
    }

    @Override // com.quanorel.ingage.core.activity.task.ResultHandler
    protected void handleError(JsonElement error) {
        if (error.errorType == 2) {
            this.loading.setVisibility(View.VISIBLE);
            this.content.setVisibility(View.GONE);
            this.activityList.chartLayout.setVisibility(View.GONE);
            TextView tipsView = (TextView) this.activityList.findViewById(R.id.no_result_label);
            // The no-result image is hidden so that only the connection-error text shows in the
            // loading area.
            this.activityList.findViewById(R.id.no_result_image).setVisibility(View.GONE);
            tipsView.setText(LabelUtils.getTemplateString(this.activityList, R.string.connect_err));
        }
    }
}

/*
 * Processes the main chart reply for a BaseChartActivity. On success it stores the result, swaps
 * the loading view for the list, and builds the date label. It then fills the owner header for the
 * listed chart types and asks the activity to update its period and bind the chart. The result
 * stays in activity.chartResult, where the screen and dialog click listeners later read it. On a
 * failed request the error layout is shown and the adapter is set to state 4.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

class ChartDataCallback extends ResultHandler {
    final BaseChartActivity activity;

    ChartDataCallback(BaseChartActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement content) {
        // The result is stored before the scode check, so chartResult holds the reply even when
        // that reply reports an error.
        this.activity.chartResult = (JsonChartData) content;
        if ("0".equals(this.activity.chartResult.scode)) {
            this.activity.parseChartData(this.activity.chartResult);
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.connectErrLayout.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            // Both date texts are formatted even when a time is unset, but they are used only when
            // both times are positive.
            this.activity.startDateText = new SimpleDateFormat("yyyy/MM/dd").format(Long.valueOf(this.activity.startTime));
            this.activity.endDateText = new SimpleDateFormat("yyyy/MM/dd").format(Long.valueOf(this.activity.endTime));
            this.activity.entityTypeIds = this.activity.chartResult.entityTypeIds;
            String text;
            // A start or end time of zero or less falls back to a label built from the period
            // types. Otherwise the label has the form yyyy/MM/dd - yyyy/MM/dd.
            if (this.activity.startTime <= 0 || this.activity.endTime <= 0) {
                text = SelectTime.toPeriodLabel(this.activity, this.activity.periodType, this.activity.chartResult.periodType);
            } else {
                text = new StringBuilder(String.valueOf(this.activity.startDateText)).append(" - ").append(this.activity.endDateText).toString();
            }
            this.activity.dateText.setText(text);
            this.activity.ownerText = (TextView) this.activity.headerView.findViewById(R.id.text_owner);
            this.activity.headImage = (ImageView) this.activity.findViewById(R.id.imageView_head);
            // The owner header is filled only for these chart types and only when the header has a
            // text_owner view; that branch also hides entityTypeLayout.
            if (this.activity.ownerText != null && (this.activity.chartInfo.type == ChartData.SALES_GOAL || this.activity.chartInfo.type == ChartData.SALES_PK
                    || this.activity.chartInfo.type == ChartData.SALES_FUNNEL || this.activity.chartInfo.type == ChartData.SALES_ACTIVITY
                    || this.activity.chartInfo.type == ChartData.SALES_ACTIVITY_OPPORTUNITY_TOP10
                    || this.activity.chartInfo.type == ChartData.SALES_ACTIVITY_CLIENTS_TOP10 || this.activity.chartInfo.type == ChartData.SALES_RECENT_FOCUS
                    || this.activity.chartInfo.type == ChartData.SALES_TEMPORARY_VISIT)) {
                this.activity.ownerText.setVisibility(View.VISIBLE);
                if (!this.activity.chartResult.owners.isEmpty()) {
                    this.activity.ownerText.setText(UiHelper.joinUserNames(this.activity, this.activity.chartResult.owners));
                }
                // Departments are checked after owners, so when both lists have entries the
                // department names overwrite the user names.
                if (!this.activity.chartResult.daparts.isEmpty()) {
                    this.activity.ownerText.setText(UiHelper.joinDepartNames(this.activity, new ArrayList(this.activity.chartResult.daparts)));
                }
                // With neither list filled, the header shows the current user's name. The avatar
                // is loaded only when that user has an icon.
                if (this.activity.chartResult.owners.isEmpty() && this.activity.chartResult.daparts.isEmpty()) {
                    this.activity.ownerText.setText(this.activity.currentUser.getName());
                    if (!TextUtils.isEmpty(this.activity.currentUser.getIcon())) {
                        this.activity.imageBinder.displayImage(this.activity.headImage, this.activity.currentUser.getIcon(), 0, R.drawable.default_face);
                    }
                }
                // Later steps override earlier ones. One owner loads that owner's icon over the
                // default face, and several owners show the group image. Any department replaces
                // either with the department image.
                if (!this.activity.chartResult.owners.isEmpty()) {
                    this.activity.headImage.setImageResource(R.drawable.default_face);
                    if (this.activity.chartResult.owners.size() == 1) {
                        this.activity.imageBinder.displayImage(this.activity.headImage, this.activity.chartResult.owners.get(0).icon, 0, R.drawable.default_face);
                    } else {
                        this.activity.headImage.setImageResource(R.drawable.group_header);
                    }
                }
                if (!this.activity.chartResult.daparts.isEmpty()) {
                    this.activity.headImage.setImageResource(R.drawable.department_phone);
                }
                this.activity.entityTypeLayout.setVisibility(View.GONE);
            }
            // updatePeriod runs before bindChartView, and the info button listener is attached
            // only after a successful reply.
            this.activity.updatePeriod();
            this.activity.bindChartView(this.activity.headerView, this.activity.chartResult);
            this.activity.chartLayout.setVisibility(View.VISIBLE);
            ((ImageView) this.activity.headerView.findViewById(R.id.information)).setOnClickListener(new PerformationDialogClickListener(this));
            return;
        }
        // An error code is shown as a toast whose text is the string resource named by scode, and
        // the views stay as they were.
        LabelUtils.makeLabelToast(this.activity, StringResources.getStringByName(getContext(), this.activity.chartResult.scode), 0).show();
    }

    @Override
    protected void onErrorHandled() {
        this.activity.adapter.setState(4);
        this.activity.connectErrLayout.setVisibility(View.VISIBLE);
        this.activity.loadingView.setVisibility(View.GONE);
    }
}

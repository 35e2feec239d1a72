/*
 * Opens the Screen activity for the current chart and waits for its result under request code 35.
 * It passes the chart description, the last result, the entity types, and either a period or an
 * explicit time range.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.ChartData;

class ChartScreenClickListener implements View.OnClickListener {
    final BaseChartActivity activity;

    ChartScreenClickListener(BaseChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Nothing happens until both the chart info and a loaded result exist.
        if (this.activity.chartInfo != null && this.activity.chartResult != null) {
            Intent intent = new Intent(this.activity, Screen.class);
            intent.putExtra("detail", this.activity.chartInfo);
            // If either time is 0, the period type and index are sent in place of the start and
            // end times.
            if (this.activity.startTime == 0 || this.activity.endTime == 0) {
                intent.putExtra("type", this.activity.periodType);
                intent.putExtra("value", this.activity.periodIndex);
            } else {
                intent.putExtra("start_time", this.activity.startTime);
                intent.putExtra("end_time", this.activity.endTime);
            }
            intent.putExtra("name", this.activity.chartResult);
            intent.putExtra("entityTypeIds", this.activity.entityTypeIds);
            // Sales goals are attached only for SALES_GOAL charts.
            if (this.activity.chartInfo.type == ChartData.SALES_GOAL) {
                intent.putExtra("salasGoals", this.activity.salesGoals);
            }
            this.activity.startActivityForResult(intent, 35);
        }
    }
}

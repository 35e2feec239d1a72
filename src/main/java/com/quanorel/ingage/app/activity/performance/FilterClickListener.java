/*
 * Opens the ScreenSeekBar filter screen from the point chart. It passes the chart's amount bounds,
 * period type and index, rate bounds, and its chart info and result as extras, then waits for the
 * answer under request code 35.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterClickListener implements View.OnClickListener {

    final PerformancePointChart chart;

    FilterClickListener(PerformancePointChart chart) {
        this.chart = chart;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Nothing happens until both chartInfo and chartResult are set, because both are sent as
        // the detail and name extras.
        if (this.chart.chartInfo != null && this.chart.chartResult != null) {
            Intent intent = new Intent(this.chart, ScreenSeekBar.class);
            // The chart's maxAmount/minAmount and defaultMinRate/defaultMaxRate travel next to the
            // filter values filterMaxAmount/filterMinAmount and minRate/maxRate, under distinct
            // keys.
            intent.putExtra("maxAmount", this.chart.maxAmount);

            intent.putExtra("minAmount", this.chart.minAmount);
            intent.putExtra("maxvalues", this.chart.filterMaxAmount);
            intent.putExtra("minvalues", this.chart.filterMinAmount);
            intent.putExtra("type", this.chart.periodType);
            intent.putExtra("value", this.chart.periodIndex);
            intent.putExtra("minrates", this.chart.defaultMinRate);
            intent.putExtra("maxrates", this.chart.defaultMaxRate);
            intent.putExtra("minrate", this.chart.minRate);
            intent.putExtra("maxrate", this.chart.maxRate);
            intent.putExtra("detail", this.chart.chartInfo);
            intent.putExtra("name", this.chart.chartResult);
            intent.putExtra("minAmount", this.chart.minAmount);
            intent.putExtra("minAmount", this.chart.minAmount);
            intent.putExtra("entityTypeIds", this.chart.entityTypeIds);
            // The result returns to the chart's onActivityResult with request code 35.
            this.chart.startActivityForResult(intent, 35);
        }
    }

}

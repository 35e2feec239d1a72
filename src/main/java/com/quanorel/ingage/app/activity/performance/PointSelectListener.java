/*
 * Responds to a tap on a point in the performance point chart. It collects every point sharing the
 * tapped point's close day and rate into pointList and refreshes the detail list. It colours the
 * two labels with the point's colour, then shows its amount with the currency symbol and its rate.
 */
package com.quanorel.ingage.app.activity.performance;

import android.text.TextUtils;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonChartEntityPoint;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.activity.chart.views.PointChart;
import com.quanorel.ingage.app.util.ItemValueFormatter;

class PointSelectListener implements PointChart.PointSelectListener {

    final PerformancePointChart chart;

    final TextView dateView;

    final TextView rateView;

    PointSelectListener(PerformancePointChart chart, TextView dateView, TextView rateView) {
        this.chart = chart;
        this.dateView = dateView;
        this.rateView = rateView;
    }

    @Override
    public void onPointSelected(int position) {
        this.chart.pointList.clear();
        JsonChartEntityPoint selectPoint = (JsonChartEntityPoint) this.chart.chartTitles.get(position);
        // Points on the same day with the same rate share one spot on the chart, so all of them
        // are listed.
        for (int i = 0; i < this.chart.chartTitles.size(); i++) {
            JsonChartEntityPoint jcp = (JsonChartEntityPoint) this.chart.chartTitles.get(i);
            if (JsonSchedules.isOneDay(selectPoint.closeDate, jcp.closeDate) && jcp.rate == selectPoint.rate) {
                this.chart.pointList.add(jcp);
            }
        }

        // Colours cycle every six positions; for example, position 7 uses colors[1].
        this.dateView.setTextColor(this.chart.detailChart.colors[position % 6]);
        this.rateView.setTextColor(this.chart.detailChart.colors[position % 6]);

        this.chart.adapter.notifyDataSetChanged();
        // The currency symbol is fetched once and kept on the chart for later taps.
        if (TextUtils.isEmpty(this.chart.currencySymbol)) {
            this.chart.currencySymbol = JsonMenuPermission.currencyUnit();
        }
        if (this.chart.chartTitles == null) {
            this.dateView.setText(ItemValueFormatter.formatGroupedDefault("0") + this.chart.currencySymbol);
            this.rateView.setText("0" + "%");
        }
        // dateView shows the point's oppAmount, grouped and followed by the currency symbol, not a
        // date.
        this.dateView.setText(
                ItemValueFormatter.formatGroupedDefault(selectPoint.oppAmount + "") + this.chart.currencySymbol);
        // rateView shows the raw rate value followed by a percent sign.
        this.rateView.setText(selectPoint.rate + "%");
    }

}

/*
 * Fills one of four dashboard bar charts from a chart response, with chartType 1 to 4 picking
 * which set of fragment fields receives the data; any other type is ignored. Each branch stores
 * the chart on the fragment, looks up its ColumnarHolder once, sets and builds the bars, and
 * writes the headline numbers. It then hides the refresh holder and may wire click listeners. The
 * request url is kept for the error path.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonFMCGHomeChart;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.chart.ColumnarHolder;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DashboardChartCallback extends ResultHandler {
    final FmcgChartHomeFragment fragment;
    /**
     * Kept so onErrorHandled can read the dashBoardType parameter of the request.
     */
    final Url url;


    DashboardChartCallback(FmcgChartHomeFragment homeFragment, Context context, Url url1) {
        super(context);
        fragment = homeFragment;
        url = url1;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonFMCGHomeChart jsonFMCGHomeChart = (JsonFMCGHomeChart) jsonElement;
        // Every chart in a response uses this same value as its bar gap.
        int parseInt = Integer.valueOf(fragment.yesterdayDay);
        if (jsonFMCGHomeChart.chartType == 1) {
            fragment.visitChart = jsonFMCGHomeChart;
            // The holder is looked up inside this chart's own layout on the first response and
            // reused afterwards, since the four layouts share the columnar_holder id.
            if (fragment.firstColumnarHolder == null) {
                fragment.firstColumnarHolder = (ColumnarHolder) fragment.firstChartLayout.findViewById(R.id.columnar_holder);
            }
            fragment.firstColumnarHolder.setBarGap(parseInt);
            fragment.firstColumnarHolder.setShowDivider(true);
            fragment.firstColumnarHolder.setItems(fragment.visitChart.chartItems);
            fragment.firstColumnarHolder.setDataMax(fragment.visitChart.maxValue);
            fragment.firstColumnarHolder.setStartIndex(fragment.visitChart.monthPercentage);
            // buildChart comes after every setter so it draws with the new items, maximum and
            // start index.
            fragment.firstColumnarHolder.buildChart();
            // The headline shows the count of the last chart item, so chartItems must hold at
            // least one entry; an empty list throws IndexOutOfBoundsException.
            fragment.firstChartValue.setText(new StringBuilder().append(fragment.visitChart.chartItems.get(fragment.visitChart.chartItems.size() - 1).count).toString());
            fragment.firstChartPersonValue.setText(fragment.visitChart.employeeNumber + "");
            fragment.firstRefreshHolder.setVisibility(View.GONE);
            // The chart and its bottom bar become clickable only when the favorite is present and
            // has the temporary-visit chart type.
            if (fragment.visitChart.favorite != null && fragment.visitChart.favorite.type == ChartData.SALES_TEMPORARY_VISIT) {
                fragment.firstColumnarHolder.chart.setOnClickListener(fragment.firstClickListener);
                fragment.firstChartLayout.findViewById(R.id.visit_num_bottom_holder).setOnClickListener(fragment.firstClickListener);
            }
        } else if (jsonFMCGHomeChart.chartType == 2) {
            fragment.yieldChart = jsonFMCGHomeChart;
            if (fragment.secondColumnarHolder == null) {
                fragment.secondColumnarHolder = (ColumnarHolder) fragment.secondChartLayout.findViewById(R.id.columnar_holder);
            }
            fragment.secondColumnarHolder.setItems(fragment.yieldChart.chartItems);
            fragment.secondColumnarHolder.setRoundedBars(true);
            fragment.secondColumnarHolder.setDataMax(fragment.yieldChart.maxValue);
            fragment.secondColumnarHolder.setBarGap(parseInt);
            fragment.secondColumnarHolder.setStartIndex(fragment.yieldChart.monthPercentage);
            fragment.secondColumnarHolder.buildChart();
            // Same last-item rule as the first chart, with a percent sign appended.
            fragment.secondChartValue.setText(fragment.yieldChart.chartItems.get(fragment.yieldChart.chartItems.size() - 1).count + "%");
            fragment.secondRefreshHolder.setVisibility(View.GONE);
            // Scrolls sideways by dp_10 × 4.7 × 31 pixels; with dp_10 at 30 pixels, that is
            // roughly 4371.
            fragment.secondColumnarHolder.scrollView.smoothScrollTo((int) (fragment.activity.getResources().getDimension(R.dimen.dp_10) * 4.7 * 31.0), 0);
            if (fragment.yieldChart.favorite != null && fragment.yieldChart.favorite.type == ChartData.SALES_TEMPORARY_PLAN_COMPLETION_RATE) {
                fragment.secondColumnarHolder.chart.setOnClickListener(fragment.secondClickListener);
                fragment.secondChartLayout.findViewById(R.id.visit_num_bottom_holder).setOnClickListener(fragment.secondClickListener);
            }
        } else if (jsonFMCGHomeChart.chartType == 3) {
            fragment.newAccountChart = jsonFMCGHomeChart;
            if (fragment.thirdColumnarHolder == null) {
                fragment.thirdColumnarHolder = (ColumnarHolder) fragment.thirdChartLayout.findViewById(R.id.columnar_holder);
            }
            fragment.thirdColumnarHolder.setItems(fragment.newAccountChart.chartItems);
            fragment.thirdColumnarHolder.setDataMax(fragment.newAccountChart.maxValue);
            fragment.thirdColumnarHolder.setBarGap(parseInt);
            fragment.thirdColumnarHolder.setStartIndex(fragment.newAccountChart.monthPercentage);
            fragment.thirdColumnarHolder.buildChart();
            // The third chart shows the last item's count, with totalValue in the second text in
            // place of an employee count.
            fragment.thirdChartValue.setText(fragment.newAccountChart.chartItems.get(fragment.newAccountChart.chartItems.size() - 1).count + "");
            fragment.thirdChartPersonValue.setText(fragment.newAccountChart.totalValue + "");
            fragment.thirdRefreshHolder.setVisibility(View.GONE);
            // Click wiring here depends on the favorite type being 20005.
            if (fragment.newAccountChart.favorite != null && fragment.newAccountChart.favorite.type == 20005L) {
                fragment.thirdColumnarHolder.chart.setOnClickListener(fragment.thirdClickListener);
                fragment.thirdChartLayout.findViewById(R.id.visit_num_bottom_holder).setOnClickListener(fragment.thirdClickListener);
            }
        } else if (jsonFMCGHomeChart.chartType == 4) {
            fragment.accountChart = jsonFMCGHomeChart;
            if (fragment.fourthColumnarHolder == null) {
                fragment.fourthColumnarHolder = (ColumnarHolder) fragment.fourthChartLayout.findViewById(R.id.columnar_holder);
            }
            // Unlike the other branches, no start index is set, and the click listeners are
            // attached whenever this type arrives, without a favorite check.
            fragment.fourthColumnarHolder.setItems(fragment.accountChart.chartItems);
            fragment.fourthColumnarHolder.setDataMax(fragment.accountChart.maxValue);
            fragment.fourthColumnarHolder.setBarGap(parseInt);
            fragment.fourthColumnarHolder.buildChart();
            fragment.fourthChartValue.setText(fragment.accountChart.chartItems.get(fragment.accountChart.chartItems.size() - 1).count + "");
            fragment.fourthRefreshHolder.setVisibility(View.GONE);
            fragment.fourthColumnarHolder.chart.setOnClickListener(fragment.fourthClickListener);
            fragment.fourthChartLayout.findViewById(R.id.visit_num_bottom_holder).setOnClickListener(fragment.fourthClickListener);
        }
    }

    @Override
    protected void onErrorHandled() {
        // Every dashBoardType value falls to the default branch, which returns at once, so the
        // chart and its refresh holder stay as they were.
        switch (Integer.parseInt(url.get("dashBoardType"))) {
            default:
                return;
        }
    }
}

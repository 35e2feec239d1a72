/*
 * Responds to a stage picked on the ladder chart. It stores the stage index on the
 * LadderChartActivity and restarts that activity's paged load from page 0. It then shows the
 * stage's name, amount and count in the colour of the chosen bar.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;

class LadderSelectListener implements LadderChart.OnSegmentSelectedListener {
    final LadderChartActivity activity;
    final LadderChart chart;
    final TextView nameView;
    final TextView valueView;

    LadderSelectListener(LadderChartActivity activity, LadderChart chart, TextView nameView, TextView valueView) {
        this.activity = activity;
        this.chart = chart;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    @Override
    public void onIndexSelected(int index) {
        this.activity.stageIndex = index;
        // The page is reset before loadMore so that loading starts over for the new stage.
        this.activity.page = 0;
        this.activity.loadMore();
        this.activity.adapter.notifyDataSetChanged();
        int color = this.chart.getBarColor(this.activity.stageIndex);
        this.nameView.setTextColor(color);
        // valueView gets the stage name, while nameView gets the amount text.
        this.valueView.setText(this.activity.points.get(index).name);
        // The amount text is formatPrice applied to the value as a string, then the currency unit,
        // a slash, the count and the R.string.ge label. A value of 1500 with count 3 gives the
        // formatted 1500, the unit, then /3 and the label.
        this.nameView.setText(new StringBuilder(String.valueOf(ItemValueFormatter.formatPrice(new StringBuilder(String.valueOf(this.activity.points.get(index).value)).append("").toString()))).append(this.activity.currencyUnit).append("/").append(this.activity.points.get(index).count).append(LabelUtils.getLabelFromApp(R.string.ge)).toString());
        this.valueView.setVisibility(View.VISIBLE);
        this.nameView.setVisibility(View.VISIBLE);
        // The same name and amount text also go to the activity's header fields, in the bar
        // colour.
        this.activity.textPerformanceMoney.setText(this.activity.points.get(index).name);
        this.activity.performanceMoneyText.setTextColor(color);
        this.activity.performanceMoneyText.setText(new StringBuilder(String.valueOf(ItemValueFormatter.formatPrice(new StringBuilder(String.valueOf(this.activity.points.get(index).value)).append("").toString()))).append(this.activity.currencyUnit).append("/").append(this.activity.points.get(index).count).append(LabelUtils.getLabelFromApp(R.string.ge)).toString());
    }
}

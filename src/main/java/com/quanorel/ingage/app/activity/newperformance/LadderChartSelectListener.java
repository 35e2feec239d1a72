/*
 * Handles a segment tap on the ladder chart. It stores the chosen index on the chart screen and
 * reloads that screen's list from the first page. It then shows the segment's name and total,
 * using the bar's colour for the total.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;

class LadderChartSelectListener implements LadderChart.OnSegmentSelectedListener {
	final NewLadderChart chart;
	final LadderChart ladderChart;
	final TextView labelView;
	final TextView valueView;

	/**
	 * The third argument becomes the value view and the fourth becomes the label view, so callers
	 * must pass them in that order.
	 */
	LadderChartSelectListener(NewLadderChart chart, LadderChart ladderChart, TextView textView,
			TextView textView2) {
		this.chart = chart;
		this.ladderChart = ladderChart;
		labelView = textView2;
		valueView = textView;
	}

	@Override
	public void onIndexSelected(int i) {
		// The page is set to 0 before loadNextPage, so loading for the newly selected segment
		// starts from the first page.
		chart.selectedIndex = i;
		chart.page = 0;
		chart.loadNextPage();
		chart.chartAdapter.notifyDataSetChanged();

		int color = ladderChart.getBarColor(chart.selectedIndex);
		valueView.setTextColor(color);

		labelView.setText(chart.series.get(i).name);
		valueView.setText(ItemValueFormatter.formatGroupedDefault(chart.series.get(i).value + "") + chart.currencyUnit + "/" + chart.series.get(i).count + LabelUtils.getLabelFromApp(R.string.ge));

		labelView.setVisibility(View.VISIBLE);
		valueView.setVisibility(View.VISIBLE);
	}
}

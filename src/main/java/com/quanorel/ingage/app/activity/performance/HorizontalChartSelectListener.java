/*
 * Switches the entity list to the chart bar the user picked: clears the list, resets paging to 0,
 * then fetches only if that user has entries.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class HorizontalChartSelectListener implements HorizontalChart.OnChartSelectListener {
	final PhoneRanking ranking;

	HorizontalChartSelectListener(PhoneRanking ranking) {
		this.ranking = ranking;
	}

	@Override
	public void onItemSelected(int index) {
		ranking.chartUser = ranking.chart.getUser(index);
		// A null user leaves the list and paging as they were, though chartUser is now null.
		if (ranking.chartUser != null) {
			ranking.pageIndex = 0;
			ranking.chartTitles.clear();
			ranking.adapter.setState(2);
			ranking.adapter.notifyDataSetChanged();
			if (ranking.chartUser.count > 0) {// 如果列表大于0，从服务器获取数据
				ranking.loadMore();
			}
		}
	}
}

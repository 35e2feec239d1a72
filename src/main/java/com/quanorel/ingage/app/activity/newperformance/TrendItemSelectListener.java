/*
 * When the ranking chart reports a new position, this looks up that item and resets the list to
 * page 0 with state 2. It then shows the user name and the grouped amount followed by the currency
 * unit. The next page is requested only when the amount is above zero.
 */
package com.quanorel.ingage.app.activity.newperformance;

import com.quanorel.ingage.app.util.ItemValueFormatter;

class TrendItemSelectListener implements NewRaningHorizontal.PositionListener {
	final NewTrendRaning trend;

	TrendItemSelectListener(NewTrendRaning raning) {
		this.trend = raning;
	}

	@Override
	public void onPositionChanged(int position) {
		trend.trendMoney = trend.horizontalChart.getItem(position);
		// A null item leaves every field and view unchanged.
		if (trend.trendMoney != null) {
			trend.pendingCount = position;
			trend.pageNumber = 0;
			trend.titles.clear();
			trend.chartAdapter.setState(2);
			trend.chartAdapter.notifyDataSetChanged();
			if (trend.trendMoney.money > 0) {
				trend.loadNextPage();
			}

			trend.nameText.setText(trend.trendMoney.userName);
			trend.performanceMoneyText.setText(ItemValueFormatter.formatGroupedDefault(String.valueOf(trend.trendMoney.money))+ trend.trendMaps.currencyUnit);
			
		}

	}

}

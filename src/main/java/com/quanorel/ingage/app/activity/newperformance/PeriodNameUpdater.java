/*
 * When a period is picked in the market trend chart, shows that period's name, money and count,
 * and resets the screen's request count to 0.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;

class PeriodNameUpdater implements TrendMap.OnSelectListener {
	final MarketTrendMap map;
	final TextView periodNameView;
	final TextView moneyView;

	PeriodNameUpdater(MarketTrendMap market, TextView periodNameView, TextView moneyView) {
		map = market;
		this.periodNameView = periodNameView;
		this.moneyView = moneyView;
	}

	@Override
	public void onSelect(int i) {
		// Only the item whose index equals i is used, so an index outside moneyItems changes
		// nothing. The money text is the formatted amount, then the currency unit, a slash, and
		// the count with its label.
		for (int m = 0; m < map.moneyItems.size(); m++) {
			if (m == i) {
				map.requestCount = 0;
				periodNameView.setText(map.moneyItems.get(m).periodName);
				moneyView.setText(ItemValueFormatter.formatGroupedDefault(map.moneyItems.get(m).money + "") + map.trendMaps.currencyUnit + "/" + map.moneyItems.get(m).count + LabelUtils.getLabelFromApp(R.string.ge));
			}
		}
	}
}

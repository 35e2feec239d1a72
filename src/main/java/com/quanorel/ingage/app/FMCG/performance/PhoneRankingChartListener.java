/*
 * Reacts to a bar selected in the phone ranking chart. That user becomes filterUser, pageNumber
 * and titles are reset, the adapter is set to state 2, and more rows are loaded only when the
 * user's count is above zero.
 */
package com.quanorel.ingage.app.FMCG.performance;

import com.quanorel.ingage.app.widget.HorizontalChart;

class PhoneRankingChartListener implements
		HorizontalChart.OnChartSelectListener {
	final FMCGPhoneRanking activity;


	PhoneRankingChartListener(FMCGPhoneRanking f) {
		super();
		activity = f;

	}

	@Override
	public void onItemSelected(int pos) {
		activity.filterUser = activity.rankingChart.getUser(pos);
		if (activity.filterUser != null) {
			activity.pageNumber = 0;
			activity.titles.clear();
			activity.adapter.setState(2);
			activity.adapter.notifyDataSetChanged();
			if (activity.filterUser.count > 0L) {
				activity.onLoadMore();
			}
		}
	}

}

/*
 * Applies one loaded page of ladder chart data to NewLadderChart. A "0" status records the request
 * key, appends the entities, merges user and account maps into the adapter and sets the chart
 * adapter state from the page size. Any other status shows a toast for the code and then rolls the
 * page back through onErrorHandled.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonTrendMapItem;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LadderChartLoadCallback extends ResultHandler{
	final NewLadderChart chart;
	final String chartKey;
	LadderChartLoadCallback(NewLadderChart chart,
			Context mContext, String chartKey) {
		super(mContext);
		this.chart=chart;
		this.chartKey=chartKey;
	}

	@Override
	protected void onSuccess(JsonElement rootResult) {
		JsonTrendMapItem t = (JsonTrendMapItem) rootResult;
		if ("0".equals(t.scode)) {
			chart.putFlag(chartKey);
			// Page 1 replaces the list instead of appending, so reloading the first page does not
			// duplicate rows.
			if (chart.page == 1) {
				chart.titles.clear();
			}

			chart.titles.addAll(t.entities);
			chart.adapter.users.putAll(t.users);
			chart.adapter.accounts.putAll(t.accounts);
			chart.chartAdapter.updateState(true);
			// 20 or more entities selects state 0, the same state set after an error; a shorter
			// page, such as 12 entities, selects state 2.
			if (t.entities.size() >= 20) {
				chart.chartAdapter.setState(0);
			} else {
				chart.chartAdapter.setState(2);
			}
		} else {
			LabelUtils.makeLabelToast(chart,
					StringResources.getStringByName(getContext(), t.scode),
					Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
		
	}

	@Override
	protected void onErrorHandled() {
		// Steps the page counter back by one, from 3 to 2 for example, and resets the adapter to
		// state 0.
		chart.page--;
		chart.chartAdapter.setState(0);
		
	}

}

/*
 * Applies one page of trend ranking results to NewTrendRaning. A "0" status records the key,
 * appends the entities, merges user and account maps into rankingAdapter and sets the chart
 * adapter state from the page size. Any other status shows a toast for the code and then rolls
 * back through onErrorHandled.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonTrendMapItem;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TrendLoadCallback extends ResultHandler {
	final NewTrendRaning trend;
	final String key;

	TrendLoadCallback(NewTrendRaning raning, Context mContext, String key) {
		super(mContext);
		this.trend = raning;
		this.key = key;
	}

	@Override
	protected void onSuccess(JsonElement rootResult) {
		JsonTrendMapItem t = (JsonTrendMapItem) rootResult;

		if ("0".equals(t.scode)) {
			trend.putFlag(key);
			// pageNumber 1 clears the earlier titles, so the first page replaces the list instead
			// of extending it.
			if (trend.pageNumber == 1) {
				trend.titles.clear();
			}

			trend.titles.addAll(t.entities);

			trend.rankingAdapter.users.putAll(t.users);
			trend.rankingAdapter.accounts.putAll(t.accounts);
			trend.chartAdapter.updateState(true);
			// 20 or more entities select state 0; a shorter page, such as 9, selects state 2.
			if (t.entities.size() >= 20) {
				trend.chartAdapter.setState(0);
			} else {
				trend.chartAdapter.setState(2);
			}
		} else {
			LabelUtils.makeLabelToast(trend, StringResources.getStringByName(getContext(), t.scode),
					Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
	}

	@Override
	protected void onErrorHandled() {
		// Decrements pageNumber, for example from 2 back to 1, and returns the chart adapter to
		// state 0.
		trend.pageNumber--;
		trend.chartAdapter.setState(0);
	}

}

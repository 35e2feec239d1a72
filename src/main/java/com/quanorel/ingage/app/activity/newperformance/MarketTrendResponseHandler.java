/*
 * Applies one page of market trend results to the screen. On success it appends the entities,
 * merges the user and account lookups into the adapter and sets the footer state. On a server
 * error code it shows a toast and rolls back the request count.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonTrendMapItem;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MarketTrendResponseHandler extends ResultHandler {

	final MarketTrendMap map;
	final String key;

	MarketTrendResponseHandler(MarketTrendMap market, Context context, String key) {
		super(context);
		map = market;
		this.key = key;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonTrendMapItem temp = (JsonTrendMapItem) jsonElement;
		if ("0".equals(temp.scode)) {
			map.putFlag(key);
			// When requestCount is 1, the titles are cleared first so this page replaces the list;
			// at higher counts the results accumulate.
			if (map.requestCount == 1) {
				map.titles.clear();
			}
			map.titles.addAll(temp.entities);
			map.adapter.users.putAll(temp.users);
			map.adapter.accounts.putAll(temp.accounts);
			map.chartAdapter.updateState(true);
			// 满一页(20条)时认为还有更多
			if (temp.entities.size() >= 20) {
				map.chartAdapter.setState(0);
			} else {
				map.chartAdapter.setState(2);
			}
		} else {
			LabelUtils.makeLabelToast(map, StringResources.getStringByName(getContext(), temp.scode), Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
	}

	@Override
	protected void onErrorHandled() {
		// Lowers requestCount by one and puts the footer back to state 0, which is the same state
		// a full page sets.
		map.requestCount--;
		map.chartAdapter.setState(0);
	}

}

/*
 * Applies one page of chart entities to the ranking screen: the reply is used only if it still
 * matches the selected chart user, page 1 replaces the list, and the entity count sets the adapter
 * state.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EntityListCallback extends ResultHandler {
	final PhoneRanking ranking;
	final Url requestUrl;
	final String key;

	EntityListCallback(PhoneRanking ranking, Context context, String key, Url requestUrl) {
		super(context);
		this.ranking = ranking;
		this.key = key;
		this.requestUrl = requestUrl;
	}

	@Override
	protected void onErrorHandled() {
		// On failure, steps pageIndex back by one and returns the adapter to state 0.
		ranking.pageIndex--;
		ranking.adapter.setState(0);
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonChartEntityList je = (JsonChartEntityList) json;

		if ("0".equals(je.scode)) {
			ranking.putFlag(key);
			if (ranking.chartUser != null) {
				// Drops the reply if the selected user changed while it was in flight, by checking
				// the uid sent in the request URL.
				if (ranking.chartUser.uid.equals(requestUrl.get("uid"))) {
					if (ranking.pageIndex == 1) {
						ranking.chartTitles.clear();
					}
					ranking.chartTitles.addAll(je.entities);
					ranking.adapter.updateState(true);
					// E.g. page 1 with 3 entities gives state 2, page 1 with none gives 3, and 5
					// or more entities give 0.
					if (je.entities.size() >= 5) {
						ranking.adapter.setState(0);
					} else {
						if (ranking.chartTitles.isEmpty() && ranking.pageIndex == 1) {
							ranking.adapter.setState(3);
						} else {
							ranking.adapter.setState(2);
						}
					}
				}
			}
		} else {
			LabelUtils.makeLabelToast(ranking, StringResources.getStringByName(getContext(), je.scode), Toast.LENGTH_SHORT).show();
		}

	}
}

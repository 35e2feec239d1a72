/*
 * Receives one page of entity records for the completion-rate chart. It merges the page into the
 * activity's titles and into the ChartRecordAdapter's user and account maps. The request's url is
 * kept so that its uid can be compared with the currently selected user. On error, requestPage is
 * decremented by one and the adapter is set to state 0.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonChartFMCGEntity;
import com.quanorel.ingage.app.FMCG.actions.ChartRecordAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompletionRateEntityHandler extends ResultHandler {
	final FMCGCompletionRate activity;
	final String entityName;
	final Url url;

	CompletionRateEntityHandler(FMCGCompletionRate f, Context context,
			String name, Url u) {
		super(context);
		activity = f;
		entityName = name;
		url = u;
	}

	@Override
	protected void onErrorHandled() {
		activity.requestPage--;
		activity.adapter.setState(0);
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonChartFMCGEntity result = (JsonChartFMCGEntity) jsonElement;
		if ("0".equals(result.scode)) {
			activity.putFlag(entityName);
			// putFlag always runs. Results whose uid differs from the currently selected
			// user are then dropped.
			if (activity.chartUser != null && activity.chartUser.uid.equals(url.get("uid"))) {
				// requestPage 1 is the first page for this user, so earlier rows are cleared
				// before adding. Later pages append.
				if (activity.requestPage == 1) {
					activity.titles.clear();
				}
				activity.titles.addAll(result.entities);
				((ChartRecordAdapter) activity.adapter).users.putAll(result.users);
				((ChartRecordAdapter) activity.adapter).accounts.putAll(result.accounts);
				activity.adapter.updateState(true);
				// Example: a page of 5 or more entities gives state 0. Three entities on page 2
				// give state 2. No entities on page 1, with an empty list, give state 3.
				if (result.entities.size() >= 5) {
					activity.adapter.setState(0);
				} else if (activity.titles.isEmpty() && activity.requestPage == 1) {
					activity.adapter.setState(3);
				} else {
					activity.adapter.setState(2);
				}
			}
		} else {
			// The toast text is the string resource named by the failing scode.
			LabelUtils.makeLabelToast(activity,
					StringResources.getStringByName(getContext(), result.scode),
					0).show();
		}
	}
}

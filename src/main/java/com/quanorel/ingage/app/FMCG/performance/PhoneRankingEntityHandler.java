/*
 * Handles one page of ranking entities for FMCGPhoneRanking. On scode "0" it records the name
 * through putFlag, then merges the page only if filterUser still has the uid the request was sent
 * with. A page for a user who is no longer selected is dropped. Other codes become a toast.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonChartEntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PhoneRankingEntityHandler extends ResultHandler {
	final FMCGPhoneRanking activity;
	final String name;
	final Url url;

	PhoneRankingEntityHandler(FMCGPhoneRanking f, Context context, String s,
			Url u) {
		super(context);
		activity = f;
		name = s;
		url = u;
	}

	@Override
	protected void onErrorHandled() {
		// An error steps pageNumber back by one and sets adapter state 0.
		activity.pageNumber--;
		activity.adapter.setState(0);

	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonChartEntityList result = (JsonChartEntityList) json;
		if ("0".equals(result.scode)) {
			activity.putFlag(name);
			if (activity.filterUser != null
					&& activity.filterUser.uid.equals(url.get("uid"))) {
				// Page 1 replaces the list and later pages append. Example: 5 entities give state
				// 0, 2 entities on page 3 give state 2, and none on page 1, with an empty list,
				// give state 3.
				if (activity.pageNumber == 1)
					activity.titles.clear();
				activity.titles.addAll(result.entities);
				activity.adapter.updateState(true);
				if (result.entities.size() >= 5) {
					activity.adapter.setState(0);

				} else if (activity.titles.isEmpty() && activity.pageNumber == 1) {
					activity.adapter.setState(3);
				} else {
					activity.adapter.setState(2);

				}
			}
		} else {
			LabelUtils.makeLabelToast(activity,
					StringResources.getStringByName(getContext(), result.scode),
					0).show();
		}
	}

}

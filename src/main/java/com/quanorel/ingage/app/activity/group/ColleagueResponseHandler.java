/*
 * Handles the group member response. The not-found code closes the screen. When
 * ColleagueDbHelper.initLoaded is set, the member reload is scheduled one second later instead. A
 * non-ok result shows the error state. An ok list of member ids is filtered on a worker thread
 * before ColleagueUpdateRunnable fills the member list.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class ColleagueResponseHandler extends ResultHandler {

	final GroupDetail group;

	ColleagueResponseHandler(final GroupDetail group, final Context context) {
		super(context);
		this.group = group;
	}

	@Override
	protected void onSuccess(JsonElement element) {

		JsonBase json = (JsonBase) element;
		// This check comes first, so the not-found code wins over every other branch; groupType 1
		// picks the department wording.
		if (!json.isResultOk() && "group002".equals(json.scode)) {

			int resId = group.groupType == 1 ? R.string.no_such_depart
					: R.string.no_such_group;
			LabelUtils.makeResToast(group, resId, Toast.LENGTH_SHORT).show();
			group.finish();

		} else if (ColleagueDbHelper.initLoaded) {

			// This branch is taken whenever initLoaded is set, before the result is checked, so a
			// failed response also leads to a ReloadMembersTask after 1000 ms. A new Handler is
			// stored on the group each time.
			group.memberAdapter.setState(1);
			group.handler = new Handler();
			group.handler.postDelayed(group.new ReloadMembersTask(), 1000);

		} else if (!json.isResultOk()) {

			onErrorHandled();

		} else {
			ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
			// Every other response is ok and must be a JsonIdNames or this cast throws.
			JsonIdNames membersIds = (JsonIdNames) element;
			items.addAll(membersIds.values);
			// State 1 is set before the worker starts. ColleagueUpdateRunnable later replaces it
			// with 2, or with 3 when no members remain.
			group.memberAdapter.setState(1);
			new Thread(new ColleagueFilterRunnable(this, items)).start();
		}
	}

	@Override
	protected void onErrorHandled() {
		// Failures get state 4 and end the pull-to-refresh, matching how DepartsResponseHandler
		// treats errors.
		group.memberAdapter.setState(4);
		((ManualListView) group.membersList.getListView()).onRefreshComplete();
	}
}

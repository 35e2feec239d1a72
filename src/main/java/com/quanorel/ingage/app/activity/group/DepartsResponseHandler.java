package com.quanorel.ingage.app.activity.group;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

class DepartsResponseHandler extends ResultHandler {

	final GroupDetail group;

	DepartsResponseHandler(final GroupDetail group, final Context context) {
		super(context);
		this.group = group;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonDeparts json = (JsonDeparts) element;
		if (json.isResultOk()) {

			// Titles are read from departHandler, not from the response object; the JsonDeparts
			// cast is used only for its result code.
			group.departItems = group.departHandler.getTitles();
			group.departAdapter.setItems(group.departItems);
			group.searchText.setText("");
			group.departAdapter.setState(2);
			((ManualListView) group.departsList.getListView()).onRefreshComplete();
			if (group.departItems.isEmpty()) {
				group.departAdapter.setState(3);
			}

		} else {

			// Code "group002" shows a not-found toast and closes the screen; groupType 1 picks the
			// department wording. Other failures show the error state and end the refresh.
			if ("group002".equals(json.scode)) {
				int resId = group.groupType == 1 ? R.string.no_such_depart
						: R.string.no_such_group;
				LabelUtils.makeResToast(group, resId, Toast.LENGTH_SHORT).show();
				group.finish();
			} else {
				group.departAdapter.setState(4);
				((ManualListView) group.departsList.getListView()).onRefreshComplete();
			}

		}
	}

	@Override
	protected void onErrorHandled() {
		group.departAdapter.setState(4);
		((ManualListView) group.departsList.getListView()).onRefreshComplete();
	}
}

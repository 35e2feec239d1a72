/*
 * Receives the stage list and replaces smartViewValues with it. It then ends the refresh and
 * rebuilds the filter items, smart views, selected items and sort layout in that order. A
 * cancelled request only resets the refresh state.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonStages;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class StagesCallback extends ResultHandler {
	final OpportunityList list;

	StagesCallback(OpportunityList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement json) {

		JsonStages data = (JsonStages) json;

		// Cleared before addAll so repeated loads do not duplicate stages; data.stages must not be
		// null.
		list.smartViewValues.clear();

		list.smartViewValues.addAll(data.stages);
		list.listAdapter.setState(2);
		list.listView.onRefreshComplete();
		list.resetFilterItems();

		list.refreshSmartViews();
		// The static ObjectList.sharedImage is pointed at this list's view, so it is shared across
		// instances.
		ObjectList.sharedImage = (ImageView) list.findViewById(R.id.user_lead_image);
		ObjectList.sharedImage.setVisibility(View.GONE);

		list.refreshSelectedItems();

		list.updateSortLayoutVisibility();
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	public void onCancel() {

		// Resets the list view's refresh state to 2 when the request is cancelled.
		list.listView.setRefreshState(2);
	}
}

/*
 * Handles the ColleagueForSelect list request, driving that screen's adapter state and shared
 * delayHandler. On success it defers to a repeated RefreshTask or to a RecentContactsLoader
 * thread. On error it sets the adapter to state 4, hides the department views and ends any
 * pull-refresh.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SelectResultHandler extends ResultHandler {

	final ColleagueForSelect select;
	final boolean multiSelect;
	final boolean showDepartment;

	SelectResultHandler(ColleagueForSelect select, Context context,
			boolean multiSelect, boolean showDepartment) {
		super(context);
		this.select = select;
		this.multiSelect = multiSelect;
		this.showDepartment = showDepartment;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// When initLoaded is set, the result is not read and RefreshTask runs after one second.
		// Otherwise the result's values are copied and loaded on a background thread.
		if (ColleagueDbHelper.initLoaded) {

			select.listAdapter.setState(1);

			select.delayHandler = new Handler();
			select.delayHandler.postDelayed(select.new RefreshTask(), 1000);
		} else {
			ArrayList list = new ArrayList();
			// The cast assumes a JsonIdNames result; copying gives the loader thread its own list,
			// separate from the result object.
			list.addAll(((JsonIdNames) result).values);

			select.listAdapter.setState(1);

			(new Thread(new RecentContactsLoader(this, list))).start();

		}
	}

	@Override
	protected void onErrorHandled() {
		// Clears the refresh indicator in addition to the error state, so the list does not stay
		// spinning.
		select.listAdapter.setState(4);
		this.select.setDepartViewsVisibility(View.GONE);
		((ManualListView) select.cursorList.getListView()).onRefreshComplete();
	}

}

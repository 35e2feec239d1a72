/*
 * Applies a page of collections from loadPage to ColleagueCollectList and keeps the adapter's
 * footer state in step with the result.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonCollections;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoadCollectionsCallback extends ResultHandler {

	final ColleagueCollectList list;

	LoadCollectionsCallback(ColleagueCollectList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	public void onCancel() {
		// Only the refresh state is reset. The page counter stays at its incremented value.
		list.listView.setRefreshState(2);
	}

	@Override
	protected void onSuccess(JsonElement obj) {
		list.response = (JsonCollections) obj;

		// Page 1 means a fresh load. Clearing only when the reply arrives keeps the old rows on
		// screen while the request is running.
		if (list.page == 1) {
			list.collections.clear();
		}
		if (list.response.collectList.size() > 0) {
			list.collections.addAll(list.response.collectList);
		}

		list.adapter.notifyDataSetChanged();
		list.listView.onRefreshComplete();

		// 0: more pages can be loaded, 2: everything loaded
		if (list.response.hasMore) {
			list.adapter.setState(0);
		} else {
			list.adapter.setState(2);
		}

		// 3: nothing to show
		if (list.collections.size() == 0) {
			// State 3 overrides the 0 or 2 set just above, so an empty list never offers to load
			// more.
			list.listEmpty = true;
			list.adapter.setState(3);
		} else {
			list.listEmpty = false;
		}

	}

	@Override
	protected void onErrorHandled() {
		list.listView.onRefreshComplete();
		// 4: loading failed
		list.adapter.setState(4);
		// Undoes loadPage's increment so a retry asks for the same page. If page 3 fails, page
		// goes back to 2, and the next loadPage asks for 3 again.
		list.page--;
	}

}

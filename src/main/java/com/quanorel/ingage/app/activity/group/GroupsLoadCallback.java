/*
 * Ends a GroupList load. Both outcomes clear the loading flag and finish the ManualListView
 * refresh. On success, the handler's titles are copied into listItems and passed to the adapter.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Shows the groups or departments GroupList loaded, already sorted into sections by the request's
 * SortResultForCursorList.
 */
class GroupsLoadCallback extends ResultHandler {
	final GroupList list;

	GroupsLoadCallback(GroupList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		list.loading = false;
		list.listItems = list.jsonHandler.getTitles();
		list.adapter.setItems(list.listItems);
		// State 3 is used when no titles came back, otherwise state 2. For example, an empty list
		// gives 3.
		list.adapter.setState(list.listItems.isEmpty() ? 3 : 2);
		((ManualListView) list.cursorList.getListView()).onRefreshComplete();
	}

	@Override
	protected void onErrorHandled() {
		list.loading = false;
		// State 4 marks the failed load, and listItems keeps its earlier contents.
		list.adapter.setState(4);
		((ManualListView) list.cursorList.getListView()).onRefreshComplete();
	}
}

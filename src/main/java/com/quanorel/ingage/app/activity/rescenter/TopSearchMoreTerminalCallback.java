/*
 * Result handler for one terminal page of the top search. Unlike the account, contact, lead and
 * opportunity handlers, it is driven by its own terminalPage counter. On success it replaces or
 * extends the terminal adapter's data, appends the list rows, rebuilds the header, sets the paging
 * state and notifies the adapter.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class TopSearchMoreTerminalCallback extends ResultHandler {
	final TopSearchMoreResult activity;
	
	TopSearchMoreTerminalCallback(TopSearchMoreResult result, Context context) {
		super(context);
		activity = result;
	}
	
	@Override
	protected void onSuccess(JsonElement data) {
		activity.searchResult = (JsonTopFuzzySearchs) data;
		// terminalPage at 1 or below counts as a first page and replaces the adapter's data. Later
		// pages merge the user map and the terminal items into it.
		if (activity.terminalPage <= 1) {
			activity.terminalAdapter.fuzzySearch = activity.searchResult;
			activity.terminalItems.clear();
		} else {
			activity.terminalAdapter.fuzzySearch.userHashMap.putAll(activity.searchResult.userHashMap);
			activity.terminalAdapter.fuzzySearch.terminal.items.addAll(activity.searchResult.terminal.items);
		}
		activity.terminalItems.addAll(activity.searchResult.terminal.list);
		activity.buildTerminalHeader(activity.searchResult);
		activity.listView.onRefreshComplete();
		// 10 or more entries set state 0, which allows another load; fewer set state 2.
		if (activity.searchResult.terminal.list.size() >= 10) {
			activity.terminalAdapter.setState(0);
		} else {
			activity.terminalAdapter.setState(2);
		}
		activity.terminalAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onErrorHandled() {
		// Only terminalPage is stepped back here; sharedPage is left untouched.
		activity.terminalPage--;
		activity.noResultView.setVisibility(View.VISIBLE);
	}
	
}

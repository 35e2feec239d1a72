/*
 * Result handler for one page of the account section of the top search. On success it stores the
 * parsed JsonTopFuzzySearchs on TopSearchMoreResult. It then either replaces or extends the
 * account adapter's data, appends the new rows, rebuilds the header and ends the refresh. The
 * adapter state it sets tells the account scroll listener whether further pages may be loaded.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class TopSearchMoreAccountCallback extends ResultHandler {
	final TopSearchMoreResult activity;
	
	TopSearchMoreAccountCallback(TopSearchMoreResult result, Context context) {
		super(context);
		activity = result;
	}
	
	@Override
	protected void onSuccess(JsonElement data) {
		activity.searchResult = (JsonTopFuzzySearchs) data;
		// sharedPage at 1 or below counts as a first page: the adapter takes the new result object
		// whole and the old rows are cleared. Later pages merge their user map and item values
		// into the object already held.
		if (activity.sharedPage <= 1) {
			activity.accountAdapter.fuzzySearch = activity.searchResult;
			activity.accountItems.clear();
		} else {
			activity.accountAdapter.fuzzySearch.userHashMap.putAll(activity.searchResult.userHashMap);
			activity.accountAdapter.fuzzySearch.account.itemsValues
					.addAll(activity.searchResult.account.itemsValues);
		}
		activity.accountItems.addAll(activity.searchResult.account.list_item);
		activity.buildAccountHeader(activity.searchResult);
		activity.listView.onRefreshComplete();
		// A full page of 10 or more rows sets state 0, which lets the scroll listener ask for
		// more. A shorter page sets state 2, which stops it.
		if (activity.searchResult.account.list_item.size() >= 10) {
			activity.accountAdapter.setState(0);
		} else {
			activity.accountAdapter.setState(2);
		}
		activity.accountAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onErrorHandled() {
		// sharedPage is the counter also used by the contact, lead and opportunity handlers, so
		// this decrement affects their paging as well.
		activity.sharedPage--;
		activity.noResultView.setVisibility(View.VISIBLE);
	}
	
}

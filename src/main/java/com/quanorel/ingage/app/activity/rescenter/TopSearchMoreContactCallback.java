/*
 * Result handler for one contact page of the top search. It stores the result, resets or extends
 * the contact adapter's data, appends the rows, rebuilds the header and sets the adapter state. It
 * calls no notifyDataSetChanged of its own.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class TopSearchMoreContactCallback extends ResultHandler {
	final TopSearchMoreResult activity;
	
	TopSearchMoreContactCallback(TopSearchMoreResult result, Context context) {
		super(context);
		activity = result;
	}
	
	@Override
	protected void onSuccess(JsonElement data) {
		activity.searchResult = (JsonTopFuzzySearchs) data;
		// On a first page (sharedPage 1 or below) fuzzySearch becomes this very result. The two
		// putAll calls below then copy each map into itself, which leaves the maps as they are.
		if (activity.sharedPage <= 1) {
			activity.contactAdapter.fuzzySearch = activity.searchResult;
			activity.contactItems.clear();
		}
		activity.contactAdapter.fuzzySearch.userHashMap.putAll(activity.searchResult.userHashMap);
		activity.contactAdapter.fuzzySearch.contact.aontactaccounts
				.putAll(activity.searchResult.contact.aontactaccounts);
		activity.contactItems.addAll(activity.searchResult.contact.list_item);
		activity.buildContactHeader(activity.searchResult);
		activity.listView.onRefreshComplete();
		// 10 or more rows sets state 0, which the contact scroll listener needs before it loads
		// more. Fewer rows sets state 2.
		if (activity.searchResult.contact.list_item.size() >= 10) {
			activity.contactAdapter.setState(0);
		} else {
			activity.contactAdapter.setState(2);
		}
	}
	
	@Override
	protected void onErrorHandled() {
		// Shares sharedPage with the account, lead and opportunity handlers.
		activity.sharedPage--;
		activity.noResultView.setVisibility(View.VISIBLE);
	}
}

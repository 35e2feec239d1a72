/*
 * Result handler for one lead page of the top search. It stores the result, resets or extends the
 * lead adapter's user map, appends the lead rows, rebuilds the header and sets the adapter state.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class TopSearchMoreLeadCallback extends ResultHandler {
	final TopSearchMoreResult activity;
	
	TopSearchMoreLeadCallback(TopSearchMoreResult result, Context context) {
		super(context);
		activity = result;
	}
	
	@Override
	protected void onSuccess(JsonElement data) {
		activity.searchResult = (JsonTopFuzzySearchs) data;
		// When sharedPage is 1 or below, the adapter adopts this result and the old rows are
		// cleared. On that path the following putAll copies the map into itself.
		if (activity.sharedPage <= 1) {
			activity.leadAdapter.fuzzySearch = activity.searchResult;
			activity.leadItems.clear();
		}
		activity.leadAdapter.fuzzySearch.userHashMap.putAll(activity.searchResult.userHashMap);
		activity.leadItems.addAll(activity.searchResult.lead.list_item);
		activity.buildLeadHeader(activity.searchResult);
		activity.listView.onRefreshComplete();
		// A page of at least 10 rows sets state 0 so that scrolling can load more; a shorter page
		// sets state 2.
		if (activity.searchResult.lead.list_item.size() >= 10) {
			activity.leadAdapter.setState(0);
		} else {
			activity.leadAdapter.setState(2);
		}
	}
	
	@Override
	protected void onErrorHandled() {
		// sharedPage is the same counter the account, contact and opportunity handlers step.
		activity.sharedPage--;
		activity.noResultView.setVisibility(View.VISIBLE);
	}
}

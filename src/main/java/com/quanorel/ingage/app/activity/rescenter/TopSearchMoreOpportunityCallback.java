/*
 * Result handler for one opportunity page of the top search. On success it stores the result,
 * resets or extends the opportunity adapter's data, appends rows, rebuilds the header and picks
 * the adapter state. On error it steps the shared page counter back and shows the no-result view.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class TopSearchMoreOpportunityCallback extends ResultHandler {
	final TopSearchMoreResult activity;
	
	TopSearchMoreOpportunityCallback(TopSearchMoreResult result, Context context) {
		super(context);
		activity = result;
	}
	
	@Override
	protected void onSuccess(JsonElement data) {
		activity.searchResult = (JsonTopFuzzySearchs) data;
		// With sharedPage at 1 or below the adapter takes this result and the old rows are
		// dropped. Both putAll calls then copy a map into itself.
		if (activity.sharedPage <= 1) {
			activity.opportunityAdapter.fuzzySearch = activity.searchResult;
			activity.opportunityItems.clear();
		}
		activity.opportunityAdapter.fuzzySearch.userHashMap.putAll(activity.searchResult.userHashMap);
		activity.opportunityAdapter.fuzzySearch.opportunity.opportunityoccounts
				.putAll(activity.searchResult.opportunity.opportunityoccounts);
		activity.opportunityItems.addAll(activity.searchResult.opportunity.list_item);
		activity.buildOpportunityHeader(activity.searchResult);
		activity.listView.onRefreshComplete();
		// 10 or more rows sets state 0, which the opportunity scroll listener requires before it
		// loads. Fewer rows sets state 2.
		if (activity.searchResult.opportunity.list_item.size() >= 10) {
			activity.opportunityAdapter.setState(0);
		} else {
			activity.opportunityAdapter.setState(2);
		}
	}
	
	@Override
	protected void onErrorHandled() {
		// sharedPage is also stepped by the account, contact and lead handlers.
		activity.sharedPage--;
		activity.noResultView.setVisibility(View.VISIBLE);
	}
	
}

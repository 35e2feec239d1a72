/*
 * Applies one page of the "more results" response to TopSearchMoreResult. The response is stored
 * as searchResult, and it either replaces or extends the agent adapter's data, depending on
 * agentPage. The callback then rebuilds the header, ends the refresh, sets the adapter state from
 * the page size, and redraws the list.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SearchMoreResultCallback extends ResultHandler
{
	TopSearchMoreResult topSearchMoreResult;
	
	SearchMoreResultCallback(TopSearchMoreResult topSearchMoreResult, Context context)
	{
		super(context);
		this.topSearchMoreResult = topSearchMoreResult;
		
	}
	
	@Override
	protected void onSuccess(JsonElement t)
	{
		topSearchMoreResult.searchResult = (JsonTopFuzzySearchs) t;
		// For agentPage 0 or 1, the adapter takes the new response object as-is and the item list
		// is cleared. The response's own maps and lists then become the base that later pages add
		// to.
		if (topSearchMoreResult.agentPage <= 1)
		{
			topSearchMoreResult.agentAdapter.fuzzySearch = topSearchMoreResult.searchResult;
			topSearchMoreResult.agentItems.clear();
		}
		else
		{
			// For later pages, the new user map entries and agent items are merged into the object
			// the adapter already holds, so earlier pages stay visible.
			topSearchMoreResult.agentAdapter.fuzzySearch.userHashMap.putAll(topSearchMoreResult.searchResult.userHashMap);
			topSearchMoreResult.agentAdapter.fuzzySearch.agent.items.addAll(topSearchMoreResult.searchResult.agent.items);
		}
		topSearchMoreResult.agentItems.addAll(topSearchMoreResult.searchResult.agent.list);
		topSearchMoreResult.buildAgentHeader(topSearchMoreResult.searchResult);
		topSearchMoreResult.listView.onRefreshComplete();
		// Ten or more entries set state 0, meaning another page may follow, and fewer set state 2.
		// For example, a page of 7 agents sets state 2.
		if (topSearchMoreResult.searchResult.agent.list.size() >= 10)
		{
			topSearchMoreResult.agentAdapter.setState(0);
		}
		else
		{
			topSearchMoreResult.agentAdapter.setState(2);
		}
		topSearchMoreResult.agentAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onErrorHandled()
	{	
		// Steps agentPage back by one after a failure and shows the no-result view.
		topSearchMoreResult.agentPage--;
		topSearchMoreResult.noResultView.setVisibility(View.VISIBLE);
	}
	
	

}

/*
 * Receives the resource search response for TopFuzzySearch and writes it into the shared result
 * list, the adapter, the list view and the empty-result layout. On success it either appends a
 * page or replaces the results with it. It then chooses the adapter state used by
 * FuzzySearchScrollListener, and on error it steps the page counter back.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FuzzySearchResourcesCallback extends ResultHandler
{
	TopFuzzySearch topFuzzySearch;
	FuzzySearchResourcesCallback(TopFuzzySearch topFuzzySearch, Context context)
	{
		super(context);	
		this.topFuzzySearch = topFuzzySearch;
	
	}
	
	@Override
	protected void onSuccess(JsonElement t)
	{
		JsonResources jsonResources = (JsonResources) t;
		// A page value of 0 or 1 means a fresh search, so the older results are dropped from both
		// lists before the new files are added.
		if (topFuzzySearch.page <= 1)
		{
			topFuzzySearch.resultItems.clear();
			topFuzzySearch.resultAdapter.getItems().clear();
		}
		topFuzzySearch.resultItems.addAll(jsonResources.files);
		topFuzzySearch.resultAdapter.notifyDataSetChanged();
		topFuzzySearch.resultAdapter.setItems(topFuzzySearch.resultItems);
		topFuzzySearch.listView.onRefreshComplete();
		// A full page of 20 or more files sets state 0, which FuzzySearchScrollListener needs
		// before it loads more. With 19 or fewer files, the code shows the no-result layout if
		// nothing is listed, and otherwise sets state 2.
		if (jsonResources.files.size() >= 20){
			topFuzzySearch.resultAdapter.setState(0);
		}else{

			if(topFuzzySearch.resultAdapter.getItems().isEmpty())
			{
				topFuzzySearch.noResultListLayout.setVisibility(View.VISIBLE);
				topFuzzySearch.listView.setVisibility(View.GONE);
			}
			else
			{
				topFuzzySearch.resultAdapter.setState(2);
			}
		}
		topFuzzySearch.searchClickView.setVisibility(View.GONE);
	
	}
	
	@Override
	protected void onErrorHandled()
	{
		// Decrements page after a failed request, so that a later searchNextPage, for example from
		// the retry button, starts from the value it had before the failure.
		topFuzzySearch.page--;
		topFuzzySearch.resultAdapter.setState(4);
	}
	
}

/*
 * Starts a fresh resource search from the current search text. It hides the search and short-line
 * views, resets the page counter to 0, empties the adapter's items and requests the next page,
 * then saves the query text to the resource history.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchClearClickListener implements View.OnClickListener{
	TopFuzzySearch topFuzzySearch;
	SearchClearClickListener(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		topFuzzySearch.searchClickView.setVisibility(View.GONE);
		topFuzzySearch.shortLine.setVisibility(View.GONE);
        topFuzzySearch.page = 0;
		// Emptying the adapter items here lets the old results disappear even before
		// FuzzySearchResourcesCallback clears them for a page of 1 or less.
		topFuzzySearch.resultAdapter.getItems().clear();
		topFuzzySearch.searchNextPage();
		topFuzzySearch.addResourcesHistory(topFuzzySearch.searchText.getText().toString());	
	}
}

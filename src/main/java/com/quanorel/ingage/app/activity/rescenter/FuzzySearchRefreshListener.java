/*
 * Handles pull-to-refresh on the resource search list by setting TopFuzzySearch.page back to 0
 * before asking for the next page, so the results load again from the first page.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class FuzzySearchRefreshListener implements ManualListView.OnRefreshListener
{
	TopFuzzySearch topFuzzySearch;
	FuzzySearchRefreshListener(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
		
	}
	@Override
	public void onRefresh()
	{
		topFuzzySearch.page = 0;
		topFuzzySearch.searchNextPage();
	}

}

/*
 * Re-runs the resource search by calling TopFuzzySearch.searchNextPage when the retry view is
 * tapped, without changing the page counter first.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FuzzySearchRetryClickListener implements View.OnClickListener{
	TopFuzzySearch topFuzzySearch;
	FuzzySearchRetryClickListener(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		topFuzzySearch.searchNextPage();

	}
}

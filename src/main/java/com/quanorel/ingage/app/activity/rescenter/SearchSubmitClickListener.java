/*
 * Submits the top-level search. The page counter is reset, the query is saved to the top history,
 * and TopSearchAllAction is started for a result with the query text under the "type" extra.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchSubmitClickListener implements View.OnClickListener{
	TopFuzzySearch topFuzzySearch;
	SearchSubmitClickListener(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		topFuzzySearch.page = 0;
		// The raw text is saved and sent as-is, without trimming, so surrounding spaces reach both
		// the history and TopSearchAllAction.
		topFuzzySearch.addTopHistory(topFuzzySearch.searchText.getText().toString());
		Intent anotherI=new Intent();
		anotherI.putExtra("type", topFuzzySearch.searchText.getText().toString());
		anotherI.setClass(topFuzzySearch,TopSearchAllAction.class);
		// Request code 35 is also used by TypeSearchClickListener when it starts the same
		// activity.
		topFuzzySearch.startActivityForResult(anotherI, 35);
	}
}

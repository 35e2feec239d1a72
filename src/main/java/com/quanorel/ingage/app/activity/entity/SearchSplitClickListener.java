/*
 * On tap, opens a search result for the part of the stored value after its first comma.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchSplitClickListener implements View.OnClickListener {
	final  AdvancedSearch search;
	final String value;
	SearchSplitClickListener(AdvancedSearch return1, String string) {
		this.search = return1;
		this.value =string;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		// Limit 2 keeps later commas, so "a,b,c" yields "b,c" for openSearchResult.
		String[] temp = value.split(",",2);
		search.openSearchResult(temp[1]);
	}

}

/*
 * Clears the top-level search history: it hides the clear control and the history layout, shows
 * the no-result layout, empties topHistory, and clears the stored history under "resourcestop".
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResourcesTopTabClickListener implements View.OnClickListener{
	TopFuzzySearch topFuzzySearch;
	ResourcesTopTabClickListener(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		topFuzzySearch.clearLogView.setVisibility(View.GONE);
		topFuzzySearch.linearLayouts.setVisibility(View.GONE);
		topFuzzySearch.noResultLayout.setVisibility(View.VISIBLE);
		topFuzzySearch.topHistory.clear();
		topFuzzySearch.clearTopHistory("resourcestop");
	}
}

/*
 * Clears the resource search history when its clear control is tapped. The in-memory list is
 * emptied, the history views are hidden, the no-result layout is shown, and the stored history is
 * cleared.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResourcesTabClickListener implements View.OnClickListener {
	TopFuzzySearch topFuzzySearch;
	ResourcesTabClickListener(TopFuzzySearch topFuzzySearch)
	{
		this.topFuzzySearch = topFuzzySearch;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		topFuzzySearch.resultAdapter.notifyDataSetChanged();
		topFuzzySearch.resourcesHistory.clear();
		topFuzzySearch.clearLogView.setVisibility(View.GONE);
		topFuzzySearch.linearLayouts.setVisibility(View.GONE);
		topFuzzySearch.noResultLayout.setVisibility(View.VISIBLE);
		// The "resources" key passed here keeps this separate from the top-level history, which
		// ResourcesTopTabClickListener clears under "resourcestop".
		topFuzzySearch.clearResourcesHistory("resources");
	}
}

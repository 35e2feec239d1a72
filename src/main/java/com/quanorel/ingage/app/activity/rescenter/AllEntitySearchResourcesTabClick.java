/*
 * Click handler that wipes the resource search history in two places: the in-memory
 * resourceHistory list, and the store reached through clearHistory with the key "resources". It
 * then swaps the history panel and its clear link for an empty-result panel.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;

class AllEntitySearchResourcesTabClick implements View.OnClickListener {
	final AllEntitySearch activity;
	
	AllEntitySearchResourcesTabClick(AllEntitySearch allentitysearch) {
		activity = allentitysearch;
		
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.adapter.notifyDataSetChanged();
		activity.resourceHistory.clear();
		activity.clearLogText.setVisibility(View.GONE);
		activity.historyLayout.setVisibility(View.GONE);
		// A launch count of exactly 1 shows the industry variant of the empty panel; any other
		// count shows the regular one.
		if (IngageApplication.getLaunchCount(activity) == 1) {
			activity.noResultIndustryLayout.setVisibility(View.VISIBLE);
		} else {
			activity.noResultLayout.setVisibility(View.VISIBLE);
		}
		activity.clearHistory("resources");
	}
}

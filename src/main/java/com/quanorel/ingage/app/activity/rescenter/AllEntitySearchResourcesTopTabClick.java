/*
 * Click handler that wipes the top-search history, which is the topHistory list plus the store
 * cleared under the key "resourcestop". It hides the history panel and shows an empty-result
 * panel, chosen by launch count as the resources handler does.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;

class AllEntitySearchResourcesTopTabClick implements View.OnClickListener {
	final AllEntitySearch activity;
	
	AllEntitySearchResourcesTopTabClick(AllEntitySearch allentitysearch) {
		activity = allentitysearch;
		
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.clearLogText.setVisibility(View.GONE);
		activity.historyLayout.setVisibility(View.GONE);
		if (IngageApplication.getLaunchCount(activity) == 1) {
			activity.noResultIndustryLayout.setVisibility(View.VISIBLE);
		} else {
			activity.noResultLayout.setVisibility(View.VISIBLE);
		}
		// Unlike the resources handler, this one never calls notifyDataSetChanged, so only the
		// panels change on screen.
		activity.topHistory.clear();
		activity.clearTopHistory("resourcestop");
	}
}

/*
 * Click handler that asks the AllEntitySearch screen for its next page of results, without
 * resetting the page counter or clearing the list first.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AllEntitySearchLoadClick implements View.OnClickListener {
	final AllEntitySearch activity;
	
	AllEntitySearchLoadClick(AllEntitySearch allentitysearch) {
		activity = allentitysearch;
		
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.loadNextPage();
	}
}

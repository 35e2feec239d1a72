/*
 * Click handler for the AllEntitySearch screen. It hides two search prompt views, resets the page
 * counter and list items, starts a new load, and adds the current search text to history.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AllEntitySearchClearClick implements View.OnClickListener {
	final AllEntitySearch activity;
	
	AllEntitySearchClearClick(AllEntitySearch allentitysearch) {
		activity = allentitysearch;
		
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.searchClick.setVisibility(View.GONE);
		activity.shortLine.setVisibility(View.GONE);
		
		// Zeroing page and emptying the adapter's items before loadNextPage makes this click act
		// like the pull-to-refresh listener, but it also drops what is on screen.
		activity.page = 0;
		activity.adapter.getItems().clear();
		activity.loadNextPage();
		// History gets the edit field's raw text, including an empty string if the field is empty.
		activity.addHistory(activity.searchEditText.getText().toString());
	}
}

/*
 * Click handler that resets the page counter, saves the typed text as top-search history, and
 * opens TopSearchAllAction for that text together with both fmcg search flags.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AllEntitySearchSubmitClick implements View.OnClickListener {
	final AllEntitySearch activity;
	
	AllEntitySearchSubmitClick(AllEntitySearch allentitysearch) {
		activity = allentitysearch;
		
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.page = 0;
		activity.addTopHistory(activity.searchEditText.getText().toString());
		Intent intent = new Intent();
		intent.putExtra("type", activity.searchEditText.getText().toString());
		intent.setClass(activity, TopSearchAllAction.class);
		intent.putExtra("fmcg_search_account", activity.fmcgSearchAccount);
		intent.putExtra("fmcg_search_inventory", activity.fmcgSearchInventory);
		// Request code 35 is the same one the type handler uses, so results from both launches
		// come back under one code.
		activity.startActivityForResult(intent, 35);
	}
}

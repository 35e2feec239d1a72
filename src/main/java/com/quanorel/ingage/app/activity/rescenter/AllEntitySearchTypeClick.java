/*
 * Click handler that opens TopSearchAllAction for each entry of a type list supplied at
 * construction. Each launch passes only the fmcg account flag.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class AllEntitySearchTypeClick implements View.OnClickListener {
	final AllEntitySearch activity;
	final ArrayList typeList;
	
	AllEntitySearchTypeClick(AllEntitySearch allentitysearch,
			ArrayList arraylist) {
		activity = allentitysearch;
		typeList = arraylist;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Every element is cast to String, so a non-String entry throws. Each element starts its
		// own activity, all with request code 35 and without the inventory flag.
		for (int i = 0; i < typeList.size(); i++) {
			Intent intent = new Intent();
			intent.putExtra("type", (String) typeList.get(i));
			intent.setClass(activity, TopSearchAllAction.class);
			intent.putExtra("fmcg_search_account", activity.fmcgSearchAccount);
			activity.startActivityForResult(intent, 35);
		}
	}
}

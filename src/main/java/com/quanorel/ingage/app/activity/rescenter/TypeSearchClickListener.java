/*
 * Starts a TopSearchAllAction search for each saved entry in typeHistory, passing the entry as the
 * "type" extra with request code 35, the same extra and code SearchSubmitClickListener uses.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class TypeSearchClickListener implements View.OnClickListener{
	TopFuzzySearch topFuzzySearch;
	ArrayList typeHistory;
	TypeSearchClickListener(TopFuzzySearch topFuzzySearch,ArrayList typeHistory)
	{
		this.topFuzzySearch = topFuzzySearch;
		this.typeHistory = typeHistory;
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		CharSequence typeText  = null;
		// One activity is started for each entry in the list, so a list of three entries starts
		// three searches. Entries are cast to CharSequence and String, so the list must hold
		// strings.
		for (int i = 0; i < typeHistory.size(); i++) {
			 typeText  = (CharSequence) typeHistory.get(i);
			 Intent typeI=new Intent();
			 typeI.putExtra("type", (String) typeText);
			 typeI.setClass(topFuzzySearch,TopSearchAllAction.class);
			 topFuzzySearch.startActivityForResult(typeI, 35);
		}
	}
}

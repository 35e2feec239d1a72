package com.quanorel.ingage.app.FMCG.map;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalList;

/**
 * With no terminal nearby, the search entry opens the terminal list to search in.
 */
class SelectClickListener implements View.OnClickListener {
	final ViewCircumStoreMap map;

	SelectClickListener(ViewCircumStoreMap map) {
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		map.activity.startActivity(new Intent(map.activity, TerMinalList.class));
	}
}

package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

/**
 * Opens the detail screen of a terminal's page: TerMinalMain or AgentMain, as ObjectMain picks.
 */
class OpenObjectClickListener implements View.OnClickListener {
	final ViewCircumStoreMap map;
	final JsonTerminal terminal;

	OpenObjectClickListener(ViewCircumStoreMap map, JsonTerminal terminal) {
		this.map = map;
		this.terminal = terminal;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ObjectMain.startObjectMain(map.activity, terminal);
	}
}

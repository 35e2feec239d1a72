/*
 * Click handler for one terminal's page. It records the click with the tracing agent and hands the
 * stored terminal to the map's hosting fragment.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.Fragment.AccountFragment;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;

/**
 * Begins a visit to a terminal's page through the fragment hosting the map.
 */
class SelectTerminalClickListener implements View.OnClickListener {
	final ViewCircumStoreMap map;
	final JsonTerminal terminal;

	SelectTerminalClickListener(ViewCircumStoreMap map, JsonTerminal terminal) {
		this.map = map;
		this.terminal = terminal;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only an AccountFragment host can start the visit. With any other fragment, or with none,
		// the click is traced and nothing else happens.
		if (map.fragment instanceof AccountFragment) {
			((AccountFragment) map.fragment).prepareVisit(terminal);
		}
	}
}

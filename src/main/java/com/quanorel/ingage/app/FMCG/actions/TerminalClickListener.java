/*
 * Opens the detail screen for a nearby terminal row on click, passing the terminal itself through
 * the adapter's context and expecting a result.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class TerminalClickListener implements OnClickListener {

	final NearbyTerminalAdapter.TerminalHolder holder;
	final JsonTerminal terminal;

	TerminalClickListener(NearbyTerminalAdapter.TerminalHolder holder, JsonTerminal terminal) {
		this.holder = holder;
		this.terminal = terminal;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A selected terminal opens TerMinalMain, and any other terminal opens AgentMain.
		Class<?> clazz = terminal.isSelected?TerMinalMain.class : AgentMain.class;

		ObjectMain.startObjectForResult(holder.owner.context, terminal, clazz);
	}
}

/*
 * Handles the quick sign-in area of a nearby account row by handing the row's terminal to the
 * hosting near-account screen's loadActivityTypes method.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.activity.quickSeting.NearAccount;

class NearAccountClickListener implements OnClickListener {

	final NearbyTerminalAdapter.NearAccountHolder holder;
	final JsonTerminal terminal;

	NearAccountClickListener(NearbyTerminalAdapter.NearAccountHolder holder, JsonTerminal terminal) {
		this.holder = holder;
		this.terminal = terminal;

	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Acts only when the adapter's context is that near-account screen; under any other
		// context the click does nothing.
		if(holder.owner.context instanceof NearAccount)
		{
			((NearAccount)holder.owner.context).loadActivityTypes(terminal);
		}
	}
	

}

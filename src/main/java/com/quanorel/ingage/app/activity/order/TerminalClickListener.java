/*
 * Handles a tap on the order's terminal entry. It traces the click, logs event_order_main_account
 * (the same event the account link logs), and opens AgentMain for the terminal through ObjectMain.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class TerminalClickListener implements View.OnClickListener{
	final OrderMain owner;
	final JsonTerminal terminal;

	TerminalClickListener(OrderMain owner, JsonTerminal terminal) {
		this.owner= owner;
		this.terminal= terminal;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(owner, "event_order_main_account"); 
		ObjectMain.startObjectForResult(owner, terminal, AgentMain.class);
	}
}

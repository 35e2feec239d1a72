/*
 * Traces a tap on the order's terminal entry and opens AgentMain for that terminal through
 * ObjectMain, without logging an analytics event.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class OrderTerminalClickListener implements View.OnClickListener {
	final OrderMain owner;
	final JsonTerminal terminal;

	OrderTerminalClickListener(OrderMain owner, JsonTerminal terminal) {
		this.owner= owner;
		this.terminal= terminal;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ObjectMain.startObjectForResult(owner, terminal, AgentMain.class);
	}

}

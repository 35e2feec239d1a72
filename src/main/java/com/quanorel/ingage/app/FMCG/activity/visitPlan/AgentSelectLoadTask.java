/*
 * Handles the reply to an agent page request from TerminalSelectList. On an OK result it merges
 * the returned terminals into owner.agents and checks each one by id against
 * owner.selectedTerminals. It then sets the agent adapter's state from the size of the returned
 * page and redraws the list. A failed request only moves owner.agentPage back by one.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Iterator;

class AgentSelectLoadTask extends ResultHandler {

	/**
	 * True replaces the contents of owner.agents with this page; false appends the page to them.
	 */
	final boolean reload;

	final TerminalSelectList owner;

	AgentSelectLoadTask(TerminalSelectList owner, Context context,
			boolean reload) {
		super(context);
		this.owner = owner;
		this.reload = reload;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonTerminals jt = (JsonTerminals) result;
		if (jt.isResultOk()) {
			if (reload) {
				owner.agents.clear();
			}
			owner.agents.addAll(jt.terminals);
			// An explicit Iterator is needed because type 2 removes entries during the loop, and
			// removing through the list itself would throw ConcurrentModificationException. Only
			// selected entries whose isSelected is false are matched here.
			Iterator<JsonTerminal> iterator = owner.agents.iterator();
			while (iterator.hasNext()) {
				JsonTerminal terminal = iterator.next();
				for (JsonTerminal selectedTerminal : owner.selectedTerminals) {
					if (selectedTerminal.isSelected) {
						continue;
					}
					if (terminal.id == selectedTerminal.id) {
						if (owner.type == 4) {
							terminal.isSelect = true;
						} else if (owner.type == 2) {
							iterator.remove();
						}
					}
				}
			}
			// a full page of 20 means more may follow
			if (jt.getList() == null
					|| jt.getList().isEmpty()
					|| jt.getList().size() < 20) {
				// A reply of 7 items sets state 2, or state 3 if no agents remain (for example,
				// all were removed under type 2). A reply of 20 sets state 0, which is the state
				// the scroll listener checks for.
				if (owner.agents.isEmpty()) {
					owner.agentAdapter.setState(3);
				} else {
					owner.agentAdapter.setState(2);
				}
			} else {
				owner.agentAdapter.setState(0);
			}
			owner.agentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onErrorHandled() {
		owner.agentPage--;
	}

}

/*
 * Handles the reply to a terminal page request from TerminalSelectList. On an OK result it fills
 * owner.terminals and matches each one by id against the selectedTerminals entries whose
 * isSelected is true. Only while terminalListView is visible does it update the terminal adapter's
 * state and redraw the list. A failed request moves owner.terminalPage back by one.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Iterator;

class TerminalSelectLoadTask extends ResultHandler {

	final boolean reload;

	final TerminalSelectList owner;

	TerminalSelectLoadTask(TerminalSelectList owner, Context context,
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
				owner.terminals.clear();
			}
			owner.terminals.addAll(jt.terminals);
			// Removing through the Iterator keeps type 2 removals from throwing
			// ConcurrentModificationException. Under type 4, a matching terminal is flagged with
			// isSelect instead.
			Iterator<JsonTerminal> iterator = owner.terminals.iterator();
			while (iterator.hasNext()) {
				JsonTerminal terminal = iterator.next();
				for (JsonTerminal selectedTerminal : owner.selectedTerminals) {
					if (selectedTerminal.isSelected
							&& terminal.id == selectedTerminal.id) {
						if (owner.type == 4) {
							terminal.isSelect = true;
						} else if (owner.type == 2) {
							iterator.remove();
						}
					}
				}
			}
			// When the list view is hidden, owner.terminals is still updated, but the adapter
			// state is left unchanged and the list is not redrawn.
			if (owner.terminalListView.getVisibility() == View.VISIBLE) {
				// a full page of 20 means more may follow
				if (jt.getList() == null
						|| jt.getList().isEmpty()
						|| jt.getList().size() < 20) {
					if (owner.terminals.isEmpty()) {
						owner.terminalAdapter.setState(3);
					} else {
						owner.terminalAdapter.setState(2);
					}
				} else {
					owner.terminalAdapter.setState(0);
				}
				owner.terminalAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onErrorHandled() {
		owner.terminalPage--;
	}

}

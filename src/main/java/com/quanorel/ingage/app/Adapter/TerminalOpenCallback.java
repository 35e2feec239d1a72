/*
 * Opens a terminal record loaded from a feed item. The response is parsed as the same agent type
 * the agent callback uses, and a live one (deleteFlag 0) opens in TerMinalMain, otherwise a
 * terminal-deleted toast shows.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TerminalOpenCallback extends ResultHandler {
	final FeedAdapter.StreamFeedHolder holder;

	TerminalOpenCallback(FeedAdapter.StreamFeedHolder holder, Context context) {
		super(context);
		this.holder = holder;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonAgentOne jsonAgent = (JsonAgentOne) result;
		if (jsonAgent.agent.deleteFlag == 0) {
			// The record is marked selected before it is handed to the screen, the one step that
			// differs from the agent callback's path.
			jsonAgent.agent.isSelected = true;
			ObjectMain.startObjectForResult(holder.outer.context,
					jsonAgent.agent, TerMinalMain.class);
		} else {
			LabelUtils.makeLabelToast(holder.outer.context, LabelUtils.getTemplateString(holder.outer.context, R.string.terminal_has_been_deleted),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}

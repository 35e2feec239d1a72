/*
 * Handles the result of an agent load started from a feed item: a live agent (deleteFlag 0) is
 * opened in AgentMain through ObjectMain's for-result launcher, and a deleted one gets a short
 * toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AgentOpenCallback extends ResultHandler {
	final FeedAdapter.StreamFeedHolder holder;

	AgentOpenCallback(FeedAdapter.StreamFeedHolder holder, Context context) {
		super(context);
		this.holder = holder;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonAgentOne jsonAgent = (JsonAgentOne) result;
		// This record type carries its flag in deleteFlag rather than delFlg; any nonzero value
		// takes the toast branch.
		if (jsonAgent.agent.deleteFlag == 0) {
			// The screen is started from the feed adapter's context reached through the holder,
			// not from the handler's own context.
			ObjectMain.startObjectForResult(holder.outer.context,
					jsonAgent.agent, AgentMain.class);
		} else {
			LabelUtils.makeLabelToast(holder.outer.context, LabelUtils.getTemplateString(holder.outer.context, R.string.agent_has_been_deleted),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}

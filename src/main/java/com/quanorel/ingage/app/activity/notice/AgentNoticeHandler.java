/*
 * Opens an agent record through ObjectMain with AgentMain as the target screen, or shows a toast
 * if it is marked deleted.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * NoticeRouter's handler for the record found by a group notice's gid: opens it unless it is deleted.
 */
final class AgentNoticeHandler extends ResultHandler {
	final Context context;

	/**
	 * The first context goes to ResultHandler; the second, pContext, opens the screen and shows
	 * the toast.
	 */
	AgentNoticeHandler(Context context, Context pContext) {
		super(context);
		this.context = pContext;
	}

	@Override
	protected void onSuccess(JsonElement k) {
		JsonAgentOne one = (JsonAgentOne) k;
		// Only a deleteFlag of 0 opens the record, and it is started for a result rather than
		// plainly.
		if (one.agent.deleteFlag == 0) {
			ObjectMain.startObjectForResult(context, one.agent, AgentMain.class);
		} else {
			LabelUtils.makeLabelToast(context, LabelUtils.getTemplateString(context, R.string.agent_has_been_deleted), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On error this handler adds nothing to what ResultHandler does itself.
	 */
	@Override
	protected void onErrorHandled() {
	}
}

/*
 * On click, asks the user in a two-button dialog to confirm deleting the agent. The dialog is
 * wired to CancelDeleteClickListener and to ConfirmDeleteClickListener, and the latter performs
 * the delete.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteAgentClickListener implements View.OnClickListener
{
	final AgentMain main;

	DeleteAgentClickListener(AgentMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Only a JsonAgentDetail offers deletion; any other detail type, or null, makes the click
		// do nothing.
		if (main.detail instanceof JsonAgentDetail)
		{
			UiHelper.showTwoButtonCallbackDialog(main, LabelUtils.getTemplateString(main, R.string.dialog_hint), LabelUtils.getTemplateString(main, R.string.whether_delete_the_agent),
					LabelUtils.getTemplateString(main, R.string.delete), LabelUtils.getTemplateString(main, R.string.cancel), new CancelDeleteClickListener(this),
					new ConfirmDeleteClickListener(this));
		}
	}
}

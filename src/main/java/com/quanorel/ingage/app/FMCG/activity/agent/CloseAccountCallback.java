/*
 * Handles the reply to the close-account request sent by CloseAccountConfirmListener. Scode "0"
 * finishes AgentMain as deleted, and any other code is looked up as a string resource by name and
 * shown in a toast.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CloseAccountCallback extends ResultHandler
{
	final CloseAccountConfirmListener owner;
	CloseAccountCallback(CloseAccountConfirmListener owner,Context context)
	{
		super(context);
		this.owner=owner;
	}
	
	@Override
	protected void onSuccess(JsonElement j)
	{
		JsonActionResult result = (JsonActionResult) j;
		if (result.scode.equals("0"))
		{
			owner.main.finishAsDeleted();
		} else
		{
			// The scode value doubles as the name of the string resource used for the message.
			LabelUtils.makeLabelToast(owner.main, StringResources.getStringByName(owner.main, result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}

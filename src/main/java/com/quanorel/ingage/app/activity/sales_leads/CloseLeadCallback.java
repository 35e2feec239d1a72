/*
 * Result handler for the close request sent by CloseLeadClick. A JsonActionResult whose scode is
 * "0" finishes LeadMain through finishAsDeleted; any other scode becomes a toast message.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CloseLeadCallback extends ResultHandler
{
	final CloseLeadClick owner;

	CloseLeadCallback(CloseLeadClick leadclick, Context context)
	{
		super(context);
		owner = leadclick;
	}

	@Override
	protected void onErrorHandled()
	{
	}

	@Override
	protected void onSuccess(JsonElement jsonelement)
	{
		final JsonActionResult result = (JsonActionResult) jsonelement;
		if (result.scode.equals("0"))
		{
			owner.activity.finishAsDeleted();
		}
		else
		{
			// The scode text itself is used as the string resource name whose message is shown.
			LabelUtils.makeLabelToast(owner.activity, StringResources.getStringByName(owner.activity, result.scode), 0).show();
		}
	}
}

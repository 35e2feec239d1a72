/*
 * Handles a server reply for an account. An scode of "0" counts as success: a background worker is
 * started for the advanced account search endpoint, tagged with the account id, and the screen
 * reloads. Any other code is shown as a toast whose text is looked up by the code's name. Errors
 * need no extra handling, so onErrorHandled is empty.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountMainSearchCallback extends ResultHandler
{
	final AccountMain accountMain;
	final long accountId;
	
	AccountMainSearchCallback(final AccountMain accountMain, Context context, long accountId)
	{
		super(context);
		this.accountMain = accountMain;
		this.accountId = accountId;
	}
	
	@Override
	protected void onSuccess(JsonElement result)
	{
		JsonActionResult status = (JsonActionResult) result;
		if(status.scode.equals("0"))
		{
			String URL_SEARCH = "/mobile/account/adv-search.action";
			WorkerLauncher.launchWorker(accountMain.getApplicationContext(), new String[]{URL_SEARCH}, "accounts",
					accountId);
			accountMain.onRefresh();
		}
		else
		{
			LabelUtils.makeLabelToast(accountMain, StringResources.getStringByName(accountMain, status.scode),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onErrorHandled()
	{
	}
}

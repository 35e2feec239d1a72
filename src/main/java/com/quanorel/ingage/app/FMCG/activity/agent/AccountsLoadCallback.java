/*
 * Receives the result of an accounts lookup for AgentCreate. When scode is "0" and accounts are
 * present, the reply is stored on AgentCreate and the icon becomes repate_contact. When scode is
 * "0" but the list is null or empty, the icon becomes repate_contact_no instead.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountsLoadCallback extends ResultHandler
{
	final AgentCreate agent;
	final ImageView imageView;

	AccountsLoadCallback(AgentCreate agent, Context context, ImageView imageView)
	{
		super(context);
		this.agent = agent;
		this.imageView = imageView;
	}

	@Override
	protected void onSuccess(JsonElement j)
	{
		JsonAccounts jsonAccounts = (JsonAccounts) j;
		// Only scode "0" counts as success; any other code leaves both the icon and agent.accounts
		// unchanged.
		if (jsonAccounts != null && jsonAccounts.scode.equals("0"))
		{
			if (jsonAccounts.accounts == null || jsonAccounts.accounts.isEmpty())
			{
				imageView.setImageResource(R.drawable.repate_contact_no);
			} else
			{
				// An empty reply never reaches this line, so any earlier agent.accounts stays in
				// place.
				agent.accounts = jsonAccounts;
				imageView.setImageResource(R.drawable.repate_contact);
			}
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}

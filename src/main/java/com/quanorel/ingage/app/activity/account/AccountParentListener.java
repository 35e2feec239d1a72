/*
 * Opens the parent of the account shown in AccountMain as a new AccountMain screen, started for a
 * result. It builds a minimal JsonAccount from the parent's id and name and also stores those two
 * fields as JSON in jsonString, which ObjectMain.startObjectForResult receives with the account.
 * If building the JSON throws, the error is only printed and no screen opens.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

import org.json.JSONException;
import org.json.JSONObject;

class AccountParentListener implements View.OnClickListener
{
	final AccountMain accountMain;
	
	AccountParentListener(AccountMain accountMain)
	{
		this.accountMain = accountMain;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		JsonAccount account = new JsonAccount();
		account.name = ((JsonAccountDetail) accountMain.detail).parent.name;
		account.id = ((JsonAccountDetail) accountMain.detail).parent.id;
		JSONObject jObject = new JSONObject();
		try
		{
			jObject.put("id", account.id);
			jObject.put("name", account.name);
			account.jsonString = jObject.toString();
			ObjectMain.startObjectForResult(accountMain, account, AccountMain.class);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}

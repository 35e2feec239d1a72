/*
 * Click listener that opens the parent of the account shown in the detail activity. It builds a
 * fresh JsonAccount from the parent's id and name, writes those two fields into its jsonString,
 * and starts AccountMain for a result with it.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

import org.json.JSONException;
import org.json.JSONObject;

class AccountParentClickListener implements View.OnClickListener {
	final DetailInfomations detailActivity;

	AccountParentClickListener(DetailInfomations detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		JsonAccount account = new JsonAccount();
		// The cast and the parent access assume the detail activity is showing a JsonAccountDetail
		// that has a parent.
		account.name = ((JsonAccountDetail) this.detailActivity.detail).parent.name;
		account.id = ((JsonAccountDetail) this.detailActivity.detail).parent.id;
		JSONObject object = new JSONObject();

		// If building the JSON fails, the screen is not opened and the exception is only printed.
		try {
			object.put("id", account.id);
			object.put("name", account.name);
			account.jsonString = object.toString();
			ObjectMain.startObjectForResult(this.detailActivity, account, AccountMain.class);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

	}
}

/*
 * Opens a pool picker in select mode with request code 19, so the chosen pool comes back to
 * AccountBackToSea's onActivityResult.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;

class PoolPickerClickListener implements View.OnClickListener {
	final AccountBackToSea activity;

	PoolPickerClickListener(AccountBackToSea accountBackToSea) {
		activity = accountBackToSea;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A JsonAccountDetail gets AccountPoolList; any other account object gets LeadPoolList.
		Class entityClass = activity.account instanceof JsonAccountDetail ? AccountPoolList.class
				: LeadPoolList.class;
		Intent intent = new Intent(activity, entityClass);
		intent.putExtra("for_select", true);
		intent.putExtra("list_type", 1);
		activity.startActivityForResult(intent, 19);
	}
}

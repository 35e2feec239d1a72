/*
 * Opens CreateAccontsStatus for the current campaign, passing CreateAccounts.campaignId with the
 * multi-select, object-choice and SMS flags set, and waits for its reply under request code 64.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddAccountStatusClick implements View.OnClickListener {

	final AddAccountDialogClick	owner;

	AddAccountStatusClick(AddAccountDialogClick owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		Intent intent1 = new Intent(owner.accounts, CreateAccontsStatus.class);
		intent1.putExtra("campaignId", owner.accounts.campaignId);
		intent1.putExtra("choose_many", true);
		intent1.putExtra("choose_for_object", true);
		intent1.putExtra("list_type", 1);
		intent1.putExtra("send_sms", true);
		owner.accounts.startActivityForResult(intent1, 64);
	}
}

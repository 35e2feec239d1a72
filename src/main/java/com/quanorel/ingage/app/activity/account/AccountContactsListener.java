/*
 * Opens the contact relation list for the account shown in AccountMain. It passes the account id
 * and name from the title object and the relation count from the detail.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.activity.contact.ContactRelationList;

class AccountContactsListener implements View.OnClickListener
{
	final AccountMain accountMain;
	
	AccountContactsListener(AccountMain accountMain)
	{
		this.accountMain = accountMain;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Requires detail to be a JsonAccountDetail; passes id, relation count and name.
		Intent intent = new Intent(accountMain, ContactRelationList.class);
		intent.putExtra("id", accountMain.objectTitle.id);
		intent.putExtra("sum", ((JsonAccountDetail) accountMain.detail).sum_relation);
		intent.putExtra("accountName", accountMain.objectTitle.name);
		// No request code is used, so AccountMain gets nothing back when the list closes.
		accountMain.startActivity(intent);
	}
}

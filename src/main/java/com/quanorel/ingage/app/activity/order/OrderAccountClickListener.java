/*
 * Traces a tap on the order's account entry and then opens the account screen for it through
 * ObjectMain.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class OrderAccountClickListener implements View.OnClickListener {
	final OrderMain owner;
	final com.quanorel.ingage.app.JsonElement.JsonAccount account;

	OrderAccountClickListener(OrderMain owner, JsonAccount account) {
		this.owner= owner;
		this.account= account;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Unlike AccountClickListener, no analytics event is logged before AccountMain starts for
		// the stored account.
		ObjectMain.startObjectForResult(owner, account, AccountMain.class);

	}

}

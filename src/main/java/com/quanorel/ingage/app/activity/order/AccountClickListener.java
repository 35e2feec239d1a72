/*
 * Handles a tap on the order's account link. It traces the click, logs the
 * event_order_main_account analytics event, and then opens the account screen for the stored
 * account, with the owning order screen as the calling activity.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class AccountClickListener implements View.OnClickListener{
	final OrderMain owner;
	final JsonAccount account;

	AccountClickListener(OrderMain owner, JsonAccount account) {
		this.owner= owner;
		this.account= account;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(owner, "event_order_main_account");
		// ObjectMain starts AccountMain for the account held since construction, so the listener
		// must be built with the account it should open.
		ObjectMain.startObjectForResult(owner, account, AccountMain.class);
	}

}

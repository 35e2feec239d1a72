/*
 * Click listener that behaves exactly like AccountDetailOpenListener: each click hands the stored
 * detail activity and account to ObjectMain.startObjectForResult, with AccountMain as the target
 * screen.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class AccountOpenListener implements View.OnClickListener {
	final JsonAccount account;
	final DetailInfomations detailActivity;

	AccountOpenListener(DetailInfomations detailActivity, JsonAccount account) {
		this.detailActivity = detailActivity;
		this.account = account;
	}

	@Override
	public void onClick(View view) {
		// The tracer call comes first, so the click is recorded even if starting the screen
		// throws.
		NBSEventTrace.onClickEvent(view);
		ObjectMain.startObjectForResult(this.detailActivity, this.account, AccountMain.class);
	}
}

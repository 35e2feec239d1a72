/*
 * Opens the account screen for a nearby terminal row: on click it builds an account object from
 * the terminal's id and name and starts it through the adapter's context, expecting a result back.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.account.AccountMain;

class AccountClickListener implements OnClickListener {
	final NearbyTerminalAdapter.NearAccountHolder holder;
	final JsonTerminal terminal;

	AccountClickListener(NearbyTerminalAdapter.NearAccountHolder holder, JsonTerminal terminal) {
		this.holder = holder;
		this.terminal = terminal;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the terminal's id and name are copied into the account; no other terminal field is
		// carried over.
		JsonAccount account = new JsonAccount();
		account.id = terminal.id;
		account.name = terminal.name;
		ObjectMain.startObjectForResult(holder.owner.context, account,
				AccountMain.class);
	}
}

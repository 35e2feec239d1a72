/*
 * Opens a map search for a list account's address through IntentHelper when the row is tapped,
 * using the adapter's context from the holder.
 */
package com.quanorel.ingage.app.Adapter;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.core.util.IntentHelper;

class AddressMapClickListener implements View.OnClickListener {
	final AccountListAdapter.AccountViewHolder holder;
	final JsonAccount account;

	AddressMapClickListener(AccountListAdapter.AccountViewHolder holder, JsonAccount account) {
		this.holder = holder;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v); 
		// The address is URI-encoded so spaces and non-ASCII characters survive as the search term
		// appended to the query fragment.
		IntentHelper.openUrl(holder.adapter.context,
				"http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(account.address));
	}
}

/*
 * Click handler for an account row's call control; each click is reported to the event-tracing
 * hook and then dials the account's phone number.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.core.util.IntentHelper;

class AccountCallClickListener implements View.OnClickListener {
    final JsonAccount account;
    final AccountListAdapter.AccountViewHolder holder;
    AccountCallClickListener(AccountListAdapter.AccountViewHolder holder, JsonAccount account) {
        this.holder = holder;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The context is reached through the holder's adapter rather than through the clicked
        // view.
        IntentHelper.callNumber(this.holder.adapter.context, this.account.phone);
    }
}

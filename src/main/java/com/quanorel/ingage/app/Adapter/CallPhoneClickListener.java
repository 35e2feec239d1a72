/*
 * Dials the phone number of whichever account the given AccountHolder shows when the button is
 * clicked; it serves as the call button listener for that row's bottom dialog.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class CallPhoneClickListener implements View.OnClickListener {
    final AccountAdapter.AccountHolder holder;

    CallPhoneClickListener(AccountAdapter.AccountHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        IntentHelper.callNumber(holder.activity, holder.account.phone);
    }
}

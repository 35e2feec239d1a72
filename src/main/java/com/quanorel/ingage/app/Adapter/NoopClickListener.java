/*
 * Records the click for event tracing and does nothing else; it is the do-nothing button listener
 * of the account removal dialog.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoopClickListener implements View.OnClickListener {
    final AccountAdapter.AccountHolder holder;

    NoopClickListener(AccountAdapter.AccountHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // nothing here
    }
}

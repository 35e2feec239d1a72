/*
 * Click listener whose tap only reports the click to NBSEventTrace; the account row whose view
 * holder it keeps is left unchanged.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
    final AccountListAdapter.AccountViewHolder holder;

    NoOpClickListener(AccountListAdapter.AccountViewHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

/*
 * Click listener tied to a ColleagueAdapter.TransferHolder; its click handling consists only of
 * the NBSEventTrace.onClickEvent call on the view.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DividerClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    DividerClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

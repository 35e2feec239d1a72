/*
 * Click listener for a ColleagueAdapter.TransferHolder; clicking only forwards the view to
 * NBSEventTrace.onClickEvent, with no navigation or state change.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HeaderClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    HeaderClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

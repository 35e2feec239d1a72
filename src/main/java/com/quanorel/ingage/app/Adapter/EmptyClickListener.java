/*
 * Click listener storing a ColleagueAdapter.TransferHolder; on click it reports the view to
 * NBSEventTrace.onClickEvent and does nothing further.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    EmptyClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

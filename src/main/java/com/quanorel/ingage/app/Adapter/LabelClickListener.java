/*
 * Click listener keeping a ColleagueAdapter.TransferHolder; onClick passes the view to
 * NBSEventTrace.onClickEvent as its single step.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LabelClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    LabelClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

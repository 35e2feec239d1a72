/*
 * Click listener owning a ColleagueAdapter.TransferHolder; onClick sends the view to
 * NBSEventTrace.onClickEvent and takes no other step.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PlaceholderClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    PlaceholderClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

/*
 * Click listener kept for a ColleagueAdapter.TransferHolder row; a click only passes the view to
 * NBSEventTrace.onClickEvent and triggers nothing else.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BadgeClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    BadgeClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

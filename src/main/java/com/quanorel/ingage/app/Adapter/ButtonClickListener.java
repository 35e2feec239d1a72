/*
 * Click listener holding a ColleagueAdapter.TransferHolder; each click is handed to
 * NBSEventTrace.onClickEvent and no other action follows.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ButtonClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    ButtonClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

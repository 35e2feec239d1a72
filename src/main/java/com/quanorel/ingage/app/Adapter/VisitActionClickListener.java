/*
 * Click listener that passes the view to NBSEventTrace, then asks the owning adapter to start a
 * transfer for the holder's colleague uid, giving 1 and a null map.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitActionClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    VisitActionClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        holder.owner.startTransfer(holder.colleague.uid, 1, null);
    }
}

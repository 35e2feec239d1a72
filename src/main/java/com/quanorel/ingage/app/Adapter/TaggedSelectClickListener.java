/*
 * Click listener that takes the HashMap from the clicked view's tag and hands it, with 1 and the
 * holder's colleague uid, to the owning adapter's startTransfer.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;

class TaggedSelectClickListener implements View.OnClickListener {
    final ColleagueAdapter.TransferHolder holder;

    TaggedSelectClickListener(ColleagueAdapter.TransferHolder transferHolder) {
        holder = transferHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The transfer only runs for a non-null view; a null tag is passed on as a null map.
        if (view != null) {
            HashMap filterInfo = (HashMap) view.getTag();
            holder.owner.startTransfer(holder.colleague.uid, 1, filterInfo);
        }
    }
}

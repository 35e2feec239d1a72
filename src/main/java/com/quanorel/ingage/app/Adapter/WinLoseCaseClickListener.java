/*
 * Opens the opportunity behind a won or lost case row. On tap it builds a JsonOpportunity holding
 * only the case's id and name. It then passes it, with the adapter's context, to
 * ObjectMain.startObjectMain.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class WinLoseCaseClickListener
        implements
        View.OnClickListener {
    final WinLoseCaseAdapter.WinLoseCaseViewHolder holder;

    WinLoseCaseClickListener(WinLoseCaseAdapter.WinLoseCaseViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only name and id are copied from the case; every other field of the opportunity keeps
        // its default value.
        JsonOpportunity op=new JsonOpportunity();
        op.name=holder.item.name;
        op.id=holder.item.id;
        ObjectMain.startObjectMain(holder.adapter.context,op);
    }
}

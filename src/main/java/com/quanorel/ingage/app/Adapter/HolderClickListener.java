/*
 * Records a click on an opportunity row with the NBS event tracer and does nothing else; the
 * holder is kept only as a field.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HolderClickListener implements View.OnClickListener {
    final OpportunityListAdapter.OpportunityItemHolder holder;

    HolderClickListener(final OpportunityListAdapter.OpportunityItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
    }
}

/*
 * Click handler for a lead row that only reports the click to NBSEventTrace; it keeps the row's
 * holder and adapter but takes no other action on click.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadItemClickListener implements View.OnClickListener {
    final HighSeaLeadAdapter.LeadViewHolder holder;
    final HighSeaLeadAdapter adapter;

    LeadItemClickListener(final HighSeaLeadAdapter.LeadViewHolder holder,
                          final HighSeaLeadAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

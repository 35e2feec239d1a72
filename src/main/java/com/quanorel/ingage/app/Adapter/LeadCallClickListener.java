/*
 * Dials the mobile number of the lead currently bound to a LeadViewHolder and records the click
 * with NBSEventTrace.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class LeadCallClickListener implements View.OnClickListener {
    final LeadListAdapter.LeadViewHolder holder;

    LeadCallClickListener(LeadListAdapter.LeadViewHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The adapter context must be an Activity or the cast fails. The number is read at click
        // time, so it follows the holder's latest bind.
        IntentHelper.callNumber((Activity) holder.owner.context, holder.lead.mobile);

    }
}

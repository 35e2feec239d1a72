/*
 * Opens an SMS to the mobile number of the lead bound to a LeadViewHolder, after reporting the
 * click to NBSEventTrace.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsClickListener implements View.OnClickListener {
    final LeadListAdapter.LeadViewHolder holder;

    SmsClickListener(LeadListAdapter.LeadViewHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The message body starts empty. The adapter context must be an Activity, and the number
        // is read at click time.
        IntentHelper.sendSms((Activity) holder.owner.context, holder.lead.mobile, "");
    }

}

/*
 * Starts an SMS with an empty body to a contact row's mobile number, using the owning adapter's
 * context.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsContactClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    SmsContactClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        IntentHelper.sendSms(holder.owner.context,
                ((JsonContact) holder.item).mobile, "");
    }
}

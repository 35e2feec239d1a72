package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * Starts an SMS to the contact's mobile number with an empty message body. The holder's contact
 * must be a JsonContact.
 */
class SmsContactClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder adapter;

    SmsContactClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.adapter = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        IntentHelper.sendSms(adapter.owner.context,
                ((JsonContact) adapter.item).mobile, "");
    }
}

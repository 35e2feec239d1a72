/*
 * Starts a phone call to a contact row's mobile number, using the context of the adapter that owns
 * the row holder.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.core.util.IntentHelper;

class CallContactClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    CallContactClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The holder's item is cast to JsonContact, so this listener belongs only on contact rows.
        IntentHelper.callNumber(holder.owner.context,
                ((JsonContact) holder.item).mobile);
    }
}

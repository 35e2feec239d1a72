/*
 * Reports a contact row's call tap to NBSEventTrace, then dials the tel of the holder's current
 * item through IntentHelper, using the outer adapter's context that the holder exposes as owner.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.core.util.IntentHelper;

class CallClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    CallClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.callNumber(holder.owner.context, ((JsonContact) holder.item).tel);
    }
}

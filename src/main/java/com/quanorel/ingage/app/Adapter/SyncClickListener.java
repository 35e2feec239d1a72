/*
 * Click listener that reports the click to the event tracer and then asks the contact row holder
 * to make its contact the main contact.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SyncClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    SyncClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.setAsMainContact();
    }
}

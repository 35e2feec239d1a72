/*
 * Click listener that reports the click to the event tracer and then asks the contact row holder
 * to show its remove dialog.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    RefreshClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.showRemoveDialog();
    }
}

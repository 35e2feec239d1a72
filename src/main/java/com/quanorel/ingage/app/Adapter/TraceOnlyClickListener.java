/*
 * Click listener that only reports the click to the event tracer and performs no other action.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TraceOnlyClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    TraceOnlyClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

/*
 * Click listener that only reports the click to the event tracer and takes no further action.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PassiveClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;

    PassiveClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

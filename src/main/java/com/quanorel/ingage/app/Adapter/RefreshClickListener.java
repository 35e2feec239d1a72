package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder adapter;

    RefreshClickListener(ContactListAdapter.ContactViewHolder holder) {
        this.adapter = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // After tracing, the click only opens the holder's remove dialog.
        adapter.showRemoveDialog();
    }
}

/*
 * Cancel button handler tied to a DeleteClickListener; it only passes the click to NBSEventTrace,
 * so cancelling changes no state.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteLeadCancelListener implements View.OnClickListener {
    DeleteLeadCancelListener(DeleteClickListener deleteclicklistener) {
        owner = deleteclicklistener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }

    final DeleteClickListener owner;
}

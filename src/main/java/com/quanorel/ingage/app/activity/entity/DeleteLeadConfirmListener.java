/*
 * Confirm button for deletion: after tracing the tap, it asks the owning listener's entity screen
 * to release or delete the shown record.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteLeadConfirmListener implements View.OnClickListener {
    DeleteLeadConfirmListener(DeleteClickListener deleteclicklistener) {
        owner = deleteclicklistener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The id is read from entityObject when clicked, and both other arguments are null.
        owner.entityShow.releaseOrDelete(owner.entityShow.entityObject.id, null, null);
    }

    final DeleteClickListener owner;
}

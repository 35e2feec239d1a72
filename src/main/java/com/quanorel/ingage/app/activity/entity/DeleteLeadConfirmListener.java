package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class DeleteLeadConfirmListener implements View.OnClickListener {
    DeleteLeadConfirmListener(DeleteClickListener deleteclicklistener) {
        owner = deleteclicklistener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The host element must be a JsonElementTitle, or this cast throws ClassCastException on
        // click.
        owner.entityShow.releaseOrDelete(owner.entityShow.entityObject.id, null, null);
    }

    final DeleteClickListener owner;
}

/*
 * Confirm-button listener for the error dialog of ActionResultHandler. It finishes the
 * ContactSelect screen reached through the handler's adapter without setting a result.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.inviteColleagues.ContactSelect;

class ContactSelectCloseListener implements View.OnClickListener {
    final ActionResultHandler owner;

    ContactSelectCloseListener(ActionResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((ContactSelect) owner.owner.context).finish();
    }
}

/*
 * Retry action for the save-failed dialog: after tracing the click it submits the account form
 * again through parent.account.submitForm.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetrySaveClickListener implements View.OnClickListener {
    final ModifyAccountRequestCallback parent;

    RetrySaveClickListener(ModifyAccountRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.account.submitForm();
    }
}

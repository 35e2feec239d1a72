/*
 * Retry choice for the dialog shown after a save request error: it submits the form again through
 * the save callback's owner.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveConfirmRetryListener implements View.OnClickListener {

    final LeadsCreateSaveCallback owner;

    SaveConfirmRetryListener(LeadsCreateSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.owner.submitForm();
    }
}

/*
 * Retry choice for the dialog shown when the server rejects a save: it calls submitForm on the
 * form that made the request.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveFailRetryListener implements View.OnClickListener {

    final LeadsCreateSaveCallback owner;

    SaveFailRetryListener(LeadsCreateSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.owner.submitForm();
    }
}

/*
 * Do-nothing choice for the dialog shown after a save request error: it records the click and
 * leaves the form unchanged for editing.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveConfirmNoopListener implements View.OnClickListener {

    final LeadsCreateSaveCallback owner;

    SaveConfirmNoopListener(LeadsCreateSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Do nothing.
    }
}

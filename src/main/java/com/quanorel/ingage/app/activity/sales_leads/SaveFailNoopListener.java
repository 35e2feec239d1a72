/*
 * Do-nothing choice for the dialog shown when the server rejects a save: it records the click and
 * leaves the form unchanged.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveFailNoopListener implements View.OnClickListener {

    final LeadsCreateSaveCallback owner;

    SaveFailNoopListener(LeadsCreateSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Do nothing.
    }
}

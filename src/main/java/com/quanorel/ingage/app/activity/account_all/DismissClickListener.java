/*
 * Click handler for the save-failed dialog; it only reports the click to NBSEventTrace and does
 * nothing more with the save.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {
    final ModifyAccountRequestCallback parent;

    DismissClickListener(ModifyAccountRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}

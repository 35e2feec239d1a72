/*
 * Sets the owning TerMinalList's licenseFlag to "N" before reloading entity types, so the reload
 * runs with the new flag.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoCloseListener implements View.OnClickListener {

    final TerMinalList owner;

    NoCloseListener(TerMinalList _activity) {
        owner = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.licenseFlag = "N";
        owner.loadEntityTypes();
    }
}
